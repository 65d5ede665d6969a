package app.abtest;

/** Adds the bytes a throttled write let through to its throttler's count. */
final class ThrottleCallback implements Runnable {

    final ThrottledSink sink;
    long bytes;

    ThrottleCallback(ThrottledSink sink) {
        this.sink = sink;
    }

    @Override
    public void run() {
        synchronized (sink.owner) {
            sink.owner.written += bytes;
        }
    }
}
