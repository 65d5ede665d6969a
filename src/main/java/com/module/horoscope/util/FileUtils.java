package com.module.horoscope.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** Saves bitmaps as JPEG files in the cache folder. */
public final class FileUtils {

    private FileUtils() {
    }

    public static File saveBitmapToFile(Context context, Bitmap bitmap, String name) {
        return AssetUtils.saveFile(context, BitmapUtils.toByteArray(bitmap), name);
    }
}
