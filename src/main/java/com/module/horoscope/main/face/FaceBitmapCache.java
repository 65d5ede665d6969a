/*
 * Holds one picture in three forms and shares it through getInstance. The forms are the original,
 * a square copy scaled to the dp_220 dimension, and a thumbnail made from that copy. setBitmap
 * fills all three together and clear drops all three, so they always describe the same picture or
 * are all null.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.BitmapUtils;

import palm.horoscope.tarot.reading.R;

public final class FaceBitmapCache {
    private Bitmap originalBitmap = null;
    private Bitmap scaledBitmap = null;
    private Bitmap thumbnailBitmap = null;

    /**
     * This constructor does nothing with the byte argument; it only forwards to the private
     * no-argument constructor.
     */
    FaceBitmapCache(byte b) {
        this();
    }

    private FaceBitmapCache() {

    }

    public final void setBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
        // getDimension returns pixels as a float and the cast truncates it. For example, 440.7 px
        // becomes a width of 440.
        final int SCALE_WIDTH = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_220);
        final int SCALE_HEIGHT = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_220);
        // Width and height come from the same dimension, so the copy is always square whatever the
        // source's aspect ratio. Passing true turns on filtering while scaling.
        scaledBitmap = Bitmap.createScaledBitmap(this.originalBitmap, SCALE_WIDTH, SCALE_HEIGHT, true);
        // The thumbnail is made from the scaled copy, not the original, so it depends on the
        // square size above.
        thumbnailBitmap = BitmapUtils.createThumbnail(scaledBitmap);
    }

    public final void clear() {
        this.originalBitmap = null;
        this.scaledBitmap = null;
        this.thumbnailBitmap = null;
    }

    public final Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public final Bitmap getScaledBitmap() {
        return scaledBitmap;
    }

    public final Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    /**
     * Returns ResultHolder.instance, the same object FaceDetectDelegate reads in initData.
     */
    public static FaceBitmapCache getInstance() {
        return ResultHolder.instance;
    }
}
