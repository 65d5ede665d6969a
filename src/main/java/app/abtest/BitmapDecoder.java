/*
 * Turns an input source into a Bitmap through a stream decoder and closes the source afterwards,
 * even when decoding throws.
 */
package app.abtest;

import android.graphics.Bitmap;

public abstract class BitmapDecoder extends Result<Bitmap> {
    private BitmapStreamDecoder decoder = new BitmapStreamDecoder();

    @Override
    public final Object parse(InputSource input) throws Throwable {
        try {
            return decoder.decode(input);
        } finally {
            input.close();
        }
    }
}
