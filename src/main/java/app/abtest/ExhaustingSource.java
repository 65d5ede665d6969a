/*
 * Source over a buffered source that reports the end of its input to finish once: finish(true)
 * when a read first returns -1, or finish(false) when it is closed before that.
 */
package app.abtest;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;

final class ExhaustingSource extends WrappingSource {
    private BufferedSource source;
    /**
     * Set at the first end of stream; after that, reads return -1 without touching the wrapped
     * source.
     */
    private boolean exhausted;

    ExhaustingSource(BufferedSource bufferedSource) {
        super(bufferedSource, (byte) 0);
        this.source = bufferedSource;
    }

    @Override
    public final long read(Buffer buffer, long numBytes) throws IOException {
        if (numBytes < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + numBytes);
        } else if (this.closed) {
            throw new IllegalStateException("closed");
        } else if (this.exhausted) {
            return -1;
        } else {
            long read = super.read(buffer, numBytes);
            if (read != -1) {
                return read;
            }
            this.exhausted = true;
            finish(true);
            return -1;
        }
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            // A close after exhaustion skips finish, since the read already called it.
            if (!this.exhausted) {
                finish(false);
            }
            this.closed = true;
        }
    }
}
