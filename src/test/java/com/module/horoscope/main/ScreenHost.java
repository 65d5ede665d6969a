package com.module.horoscope.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.HoroTestHost;
import com.ui.core.delegate.CoreDelegate;

import java.time.Duration;

import app.abtest.AppContextHolder;

/** A HoroTestHost whose root screen starts the screens under test, and main-loop helpers. */
public final class ScreenHost {

    public static class RootDelegate extends CoreDelegate {
        @Override
        public Object getLayoutId() {
            return new FrameLayout(getContext());
        }
    }

    public final HoroTestHost activity;
    public final RootDelegate root = new RootDelegate();

    public ScreenHost() {
        AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        try {
            java.lang.reflect.Field last = com.module.horoscope.util.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity = HoroTestHost.start(root);
    }

    public Fragment top() {
        return (Fragment) activity.top();
    }

    public static void idle() {
        HoroTestHost.idle();
    }

    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        HoroTestHost.waitFor(condition);
    }

    /** Clears the purchase, reward and singleton state a flow leaves behind. */
    public static void reset() throws ReflectiveOperationException {
        com.android.billingclient.api.BillingClient.resetForTest();
        while (androidx.versionedparcelable.RewardedVideo.getShowingPlacementForTest() != null) {
            idle();
        }
        for (Class<?> type : new Class<?>[]{app.abtest.PayController.class, app.abtest.PalmViewTracker.class,
                app.abtest.QueueManager.class, app.abtest.UserDataManger.class, app.abtest.RateManager.class,
                app.abtest.InstallInfoStore.class, com.module.horoscope.main.palm.PalmFlowManager.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }
}
