/*
 * Encodes an image result to a stream. It writes the bitmap when one is present and the fallback
 * data otherwise, each through its own encoder.
 */
package app.abtest;

import android.graphics.Bitmap;

import java.io.OutputStream;

public final class ImageStreamEncoder implements Encoder {
    private final Encoder<Bitmap> bitmapEncoder;
    private final Encoder<FallbackData> streamEncoder;
    private String cacheKey;

    public ImageStreamEncoder(Encoder<Bitmap> bitmapEncoder, Encoder<FallbackData> streamEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.streamEncoder = streamEncoder;
    }

    @Override
    public final boolean encode(Object data, OutputStream outputStream) {
        // data must be an ApiResponse wrapping an ImageResult, or the cast throws.
        ImageResult imageResult = (ImageResult) ((ApiResponse) data).get();
        ApiResponse<Bitmap> bitmap = imageResult.getBitmap();
        // 有Bitmap时写入Bitmap，否则写入备用数据
        if (bitmap != null) {
            return ((Encoder) this.bitmapEncoder).encode(bitmap, outputStream);
        }
        return ((Encoder) this.streamEncoder).encode(imageResult.getFallback(), outputStream);
    }

    @Override
    public final String getContentType() {
        if (this.cacheKey == null) {
            // The combined content type of both encoders is built once and cached, so later calls
            // return the same string.
            this.cacheKey = this.bitmapEncoder.getContentType() + this.streamEncoder.getContentType();
        }
        return this.cacheKey;
    }
}
