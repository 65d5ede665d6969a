/*
 * A Glide bitmap transformation that center-crops the bitmap to the output size, using Glide's
 * bitmap pool.
 */
package app.abtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.wOoSAXN;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Crops a face picture to the requested size from its centre. */
public final class ImageTransformation extends wOoSAXN {

    /**
     * Fixed bytes fed into the disk cache key, so cached crops made by this transformation are
     * kept apart from other results.
     */
    private static final byte[] ID = "app.abtest.ImageTransformation".getBytes(Charset.forName("UTF-8"));

    public ImageTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    /**
     * All instances crop the same way, so any two are equal and share one hash code, matching
     * their single cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ImageTransformation.class.hashCode();
    }
}
