/*
 * Tracks how long the app is in the foreground by counting started activities that the filter
 * accepts. A start of such an activity bumps startedCount and marks a pending start. The following
 * resume, if the app is visible, starts the shared app_timer timer, cancels message 657 and sends
 * the session and the app_show and app_resumed events. When a stop brings the count to zero, the
 * timer stops, message 657 is scheduled, the session is flushed and the background time is saved.
 * Stops and starts caused by a configuration change are paired off through configChanging, so the
 * count does not move.
 */
package app.abtest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;

@TargetApi(14)
final class AppTimerLifecycleCallbacks extends ActivityLifecycleBase {
    /**
     * Number of tracked activities between start and stop; reset to 0 if it has gone negative
     * before an increment.
     */
    private int startedCount;
    private ActivityFilter filter;
    private boolean configChanging;
    /**
     * Set on a start while the app is not in the foreground, and cleared on a resume once
     * foreground is true.
     */
    private boolean pendingStart;
    private boolean foreground;
    private long backgroundTime;

    public AppTimerLifecycleCallbacks(StatsCategory category, TimerHost timerHost) {
        super(category, timerHost);

        this.startedCount = 0;
        this.configChanging = false;
        this.pendingStart = false;
        this.foreground = false;
        this.backgroundTime = 0L;
    }

    /**
     * Resolved on first use and cached; if the host config supplies none, a FallbackActivityFilter
     * over this object is used.
     */
    private ActivityFilter getFilter() {
        if (this.filter == null) {
            this.filter = this.host.getConfig().getActivityFilter();
        }
        if (this.filter == null) {
            this.filter = new FallbackActivityFilter(this);
        }
        return this.filter;
    }

    private boolean isTracked(Activity activity) {
        return getFilter().shouldFilter(activity);
    }

    private PageTimer getTimer() {
        // Reuses the timer registered as app_timer and creates it only when the host has none, so
        // every callback works on the same timer.
        PageTimer findTimer = this.host.findTimer("app_timer");
        return findTimer != null ? findTimer : this.host.createTimer(511, "app_timer");
    }

    @Override
    public final void onTick() {
        getTimer().tick();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (getFilter().isMainActivity(activity)) {
            this.host.createEvent(511, "app_create").send();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (isTracked(activity)) {
            if (this.startedCount == 0 || !this.foreground) {
                this.pendingStart = true;
            }
            // This is the restart after a configuration-change stop: that stop skipped its
            // decrement, so this start skips its increment. Example: one tracked activity rotates,
            // and the count stays 1 through the stop and the start.
            if (this.configChanging) {
                this.configChanging = false;
                return;
            }
            if (this.startedCount < 0) {
                this.startedCount = 0;
            }
            this.startedCount++;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (isTracked(activity)) {
            // Both must hold: pendingStart limits the foreground transition to the first resume
            // after a start, and isAppVisible must also agree.
            if (this.pendingStart && isAppVisible(activity)) {
                this.foreground = true;
                com.amazon.utils.AnalyticsLogger.d(StatsCategory.APP_TIMER, "[App时长统计,进入前台]");
                getTimer().start();
                // Cancels any message 657 that the last move to the background scheduled.
                this.handler.removeMessages(657);
                this.host.getSession().send();
                this.host.createEvent(511, "app_show").send();
                long abs = Math.abs(System.currentTimeMillis() - this.backgroundTime);
                if (abs >= 0) {
                    this.host.createEvent(511, "app_resumed").send();
                }
            }
            if (this.foreground) {
                this.pendingStart = false;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (isTracked(activity)) {
            // A stop for a configuration change does not count as leaving; the flag pairs it with
            // the next start.
            if (activity.isChangingConfigurations()) {
                this.configChanging = true;
                return;
            }
            this.startedCount--;
            // Only the last tracked activity stopping sends the app to the background. Example: A
            // started (1), B started (2), A stopped (1), B stopped (0) triggers it.
            if (this.startedCount == 0) {
                this.foreground = false;
                getTimer().stop();
                com.amazon.utils.AnalyticsLogger.d(StatsCategory.APP_TIMER, "[App时长统计,进入后台time:" + getTimer().getElapsedTime() + "])");
                this.handler.schedule(657, this);
                this.host.getSession().flush();
                // Saved so the next foreground entry can measure the time spent in the background.
                this.backgroundTime = System.currentTimeMillis();
            }
        }
    }
}
