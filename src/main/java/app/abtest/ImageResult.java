package app.abtest;

import android.graphics.Bitmap;

/** A decoded image: its bitmap, or the raw data when there is none. */
public final class ImageResult {

    private final ApiResponse<Bitmap> bitmap;
    private final FallbackData fallback;

    public ImageResult(ApiResponse<Bitmap> bitmap, FallbackData fallback) {
        this.bitmap = bitmap;
        this.fallback = fallback;
    }

    public ApiResponse<Bitmap> getBitmap() {
        return bitmap;
    }

    public FallbackData getFallback() {
        return fallback;
    }
}
