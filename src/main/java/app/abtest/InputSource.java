/*
 * Holds one input stream for callers to read and then close through close, which closes the
 * wrapped stream.
 */
package app.abtest;

import java.io.IOException;
import java.io.InputStream;

/** A stream to read, closed when done. */
public final class InputSource {

    private final InputStream stream;

    public InputSource(InputStream stream) {
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }

    public void close() throws IOException {
        stream.close();
    }
}
