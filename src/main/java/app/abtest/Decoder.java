package app.abtest;

import java.io.IOException;

/** Decodes a source into a resource of the given size. */
public interface Decoder<T, Z> {

    Z decode(T source, int width, int height) throws IOException;
}
