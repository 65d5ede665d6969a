package app.abtest;

import okio.BufferedSource;
import okio.ForwardingSource;

/** A source over a response body that knows when it was closed and how it ended. */
abstract class WrappingSource extends ForwardingSource {

    protected boolean closed;
    private Boolean complete;

    WrappingSource(BufferedSource source, byte unused) {
        super(source);
    }

    /** Records, once, whether the body was read to its end. */
    protected final void finish(boolean complete) {
        if (this.complete == null) {
            this.complete = complete;
        }
    }
}
