package app.abtest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Base of the app timer's activity callbacks: the stats host and a handler of delayed ticks. */
abstract class ActivityLifecycleBase implements Application.ActivityLifecycleCallbacks {

    final StatsCategory category;
    final TimerHost host;
    final TickHandler handler = new TickHandler();

    ActivityLifecycleBase(StatsCategory category, TimerHost host) {
        this.category = category;
        this.host = host;
    }

    /** Called when a scheduled tick comes due. */
    public abstract void onTick();

    static boolean isAppVisible(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.getWindow() != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Delivers a tick to its callbacks one minute after it is scheduled. */
    static final class TickHandler extends Handler {

        TickHandler() {
            super(Looper.getMainLooper());
        }

        void schedule(int what, ActivityLifecycleBase callbacks) {
            sendMessageDelayed(obtainMessage(what, callbacks), 60 * 1000L);
        }

        @Override
        public void handleMessage(Message msg) {
            ((ActivityLifecycleBase) msg.obj).onTick();
        }
    }
}
