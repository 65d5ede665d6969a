package app.abtest;

import android.os.SystemClock;

/** Sets the clock from a server time on the main thread, and schedules the next refresh. */
final class NtpPostTask implements Runnable {

    private final NtpClock clock;
    private final long stamp;

    NtpPostTask(NtpClock clock, long stamp) {
        this.clock = clock;
        this.stamp = stamp;
    }

    @Override
    public void run() {
        clock.baseTimeMillis = stamp;
        clock.elapsedAtSync = SystemClock.elapsedRealtime();
        clock.synced = true;
        clock.retryCount = 0;
        clock.recordInstallTime(stamp);
        clock.recordUpdate(stamp);
        clock.handler.postDelayed(new NtpRefreshTask(clock), NtpClock.refreshIntervalMillis);
    }
}
