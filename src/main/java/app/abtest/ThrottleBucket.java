/*
 * Meters writes in one-second windows and, once a window's total reaches the owner's rate, sleeps
 * out the rest of the window before handing the callback to the executor.
 */
package app.abtest;

import android.os.SystemClock;

import java.util.concurrent.Executor;

/** Counts bytes per one-second window, and waits out the window once the rate is spent. */
final class ThrottleBucket {

    Executor executor;
    private long windowStart;
    private long inWindow;

    static void consume(ThrottleBucket bucket, long bytes, ThrottleCallback callback) {
        long now = SystemClock.elapsedRealtime();
        if (now - bucket.windowStart >= 1000) {
            bucket.windowStart = now;
            bucket.inWindow = 0;
        }
        bucket.inWindow += bytes;
        callback.bytes = bytes;
        long rate = callback.sink.owner.bytesPerSecond;
        // A rate of zero or less turns throttling off. At rate 1000, 600 bytes opening a window
        // and 500 more 400 ms later make 1100, so the thread sleeps 1000 - 400 = 600 ms.
        if (rate > 0 && bucket.inWindow >= rate) {
            SystemClock.sleep(Math.max(0, 1000 - (now - bucket.windowStart)));
        }
        bucket.executor.execute(callback);
    }
}
