/*
 * Passes each write straight to the wrapped sink, then charges its byte count to this sink's own
 * throttle bucket, with a callback tied to this sink. The bucket uses the owning throttler's
 * executor.
 */
package app.abtest;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;

final class ThrottledSink extends ForwardingSink {

    final Throttler owner;
    private ThrottleBucket bucket = new ThrottleBucket();

    ThrottledSink(Throttler owner, Sink sink) {
        super(sink);
        this.owner = owner;
        bucket.executor = owner.getExecutor();
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        ThrottleBucket.consume(bucket, byteCount, new ThrottleCallback(this));
    }

}
