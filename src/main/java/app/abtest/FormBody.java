/*
 * Request body in URL-encoded form format, built from name and value lists that are already
 * encoded. One routine serves both contentLength and writeTo. It writes name=value pairs joined by
 * ampersands, either into a throwaway buffer to count bytes or straight into the sink's buffer.
 */
package app.abtest;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSink;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

public final class FormBody extends RequestBody {
    private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    private final List<String> encodedNames;
    private final List<String> encodedValues;

    FormBody(List<String> encodedNames, List<String> encodedValues) {
        // Immutable copies. Both lists must have the same size, since a value is read at each name
        // index.
        this.encodedNames = Util.immutableList(encodedNames);
        this.encodedValues = Util.immutableList(encodedValues);
    }

    @Override
    public final MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public final long contentLength() {
        // Measures by writing the whole body once, so the result equals what writeTo sends.
        return writeOrMeasure(null, true);
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        writeOrMeasure(sink, false);
    }

    /**
     * Example: names a, b and values 1, 2 give a=1&b=2, so measuring returns 7. When writing, it
     * returns 0, which writeTo ignores.
     */
    private long writeOrMeasure(@Nullable BufferedSink bufferedSink, boolean countBytes) {
        Buffer buffer;
        long byteCount = 0;
        if (countBytes) {
            buffer = new Buffer();
        } else {
            buffer = bufferedSink.buffer();
        }
        int size = this.encodedNames.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.writeByte('&');
            }
            buffer.writeUtf8(this.encodedNames.get(i));
            buffer.writeByte('=');
            buffer.writeUtf8(this.encodedValues.get(i));
        }
        if (countBytes) {
            byteCount = buffer.size();
            buffer.clear();
        }
        return byteCount;
    }
}
