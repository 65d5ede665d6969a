package app.abtest;

import java.util.concurrent.Executor;

/** Holds writes to a rate in bytes per second, and counts what went through. */
final class Throttler {

    final long bytesPerSecond;
    private final Executor executor;
    long written;

    Throttler(long bytesPerSecond, Executor executor) {
        this.bytesPerSecond = bytesPerSecond;
        this.executor = executor;
    }

    Executor getExecutor() {
        return executor;
    }
}
