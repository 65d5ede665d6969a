package app.abtest;

import java.io.InputStream;

/** The raw stream of an image kept when it could not be decoded to a bitmap. */
public final class FallbackData {

    private final InputStream stream;

    public FallbackData(InputStream stream) {
        this.stream = stream;
    }
}
