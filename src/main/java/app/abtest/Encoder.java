/*
 * Contract for writing a value to a stream and reporting its content type.
 */
package app.abtest;

import java.io.OutputStream;

public interface Encoder<T> {
    String getContentType();

    boolean encode(T data, OutputStream outputStream);
}
