/*
 * Resets the retry count and reruns the clock's sync task, if one is set, so a refresh gets the
 * full number of retries again.
 */
package app.abtest;

/** Syncs the clock again. */
final class NtpRefreshTask implements Runnable {

    private final NtpClock clock;

    NtpRefreshTask(NtpClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        clock.retryCount = 0;
        if (clock.syncTask != null) {
            clock.syncTask.run();
        }
    }
}
