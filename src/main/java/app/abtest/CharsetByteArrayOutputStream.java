/*
 * Byte buffer whose toString decodes its contents with the owner's current charset and drops one
 * trailing carriage return.
 */
package app.abtest;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

final class CharsetByteArrayOutputStream extends ByteArrayOutputStream {

    private CharsetHolder owner;

    CharsetByteArrayOutputStream(CharsetHolder charsetHolder, int size) {
        super(size);
        this.owner = charsetHolder;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // Example: bytes a, b, 13 decode as the two characters ab. Only the last byte is checked,
        // and an empty buffer yields an empty string.
        if (length > 0 && this.buf[this.count - 1] == 13) {
            length = this.count - 1;
        }
        try {
            return new String(this.buf, 0, length, this.owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
