package com.module.horoscope.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.abtest.AppContextHolder;

/** Reads text assets and writes images to the cache or the pictures folder. */
public final class AssetUtils {

    private AssetUtils() {
    }

    /** The asset as UTF-8 text; null when it can't be read. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bytes to the cache folder under that name; null when writing fails. */
    public static File saveFile(Context context, byte[] data, String name) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The bitmap as a JPEG in the app's cache folder. */
    public static File saveBitmap(Bitmap bitmap, String name) {
        return saveFile(AppContextHolder.getContext(), BitmapUtils.toByteArray(bitmap), name);
    }

    /** The bitmap as a JPEG in the app's pictures folder, made known to the gallery. */
    public static File saveBitmap(Activity activity, Bitmap bitmap, String name) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(BitmapUtils.toByteArray(bitmap));
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file;
    }
}
