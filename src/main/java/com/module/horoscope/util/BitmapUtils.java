/*
 * Turns image files, resources, byte arrays, views and drawables into bitmaps, and bitmaps into
 * cropped, scaled, mirrored or JPEG forms. The three decode paths share one pattern: a bounds-only
 * pass fills outWidth and outHeight, sampleSize turns them into a power-of-two inSampleSize, and a
 * second pass decodes at that reduced size. resolveSource and readAll produce the bytes that
 * decodeBitmap(byte[]) accepts, and compressBitmap chains prepareBitmap, toByteArray and a
 * re-decode. The class keeps no state beyond its constants.
 */
package com.module.horoscope.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Decoding, scaling, capturing and converting bitmaps. */
public final class BitmapUtils {
    /**
     * Passed as both required width and height, so a larger source keeps at least 1280 on each
     * side; 5000x3000 gets size 2 and decodes to 2500x1500, since size 4 would give 750 on the
     * short side.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Cap on the longer side applied by prepareBitmap and therefore by compressBitmap.
     */
    private static final int PHOTO_SIDE = 1024;
    private static final int THUMBNAIL_SIDE = 200;

    private BitmapUtils() {
    }

    /** The largest power of two that keeps the image at least reqWidth x reqHeight. */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Doubling stops as soon as the next size would drop either side below its requirement;
        // 4000x3000 with 1000x1000 gives 2, because size 4 would leave 750 in height.
        int size = 1;
        while (width / (size * 2) >= reqWidth && height / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; the flag must be cleared again
        // before the second call or that call returns no pixels either.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Sampling only, with no exact scaling, so the aspect ratio is kept.
     */
    public static Bitmap decodeFile(File file) {
        return decodeSampledBitmap(file.getAbsolutePath(), MAX_SIDE, MAX_SIDE);
    }

    /** A resource decoded and scaled to exactly width x height. */
    public static Bitmap decodeBitmap(Context context, int resId, int width, int height) {
        // Sampling first keeps the intermediate bitmap small; the final scale to exactly width x
        // height can stretch the image when its aspect ratio differs.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        // A resource that cannot be decoded yields null here rather than failing in
        // createScaledBitmap.
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap createScanBitmap(Context context, int resId, int width, int height) {
        return decodeBitmap(context, resId, width, height);
    }

    /** The bytes of a picked image: its file when readable, else its content uri; null when neither. */
    public static byte[] resolveSource(Context context, Uri uri, String path) {
        // A readable file path is preferred; an IOException while reading it falls through to the
        // uri.
        if (path != null && new File(path).canRead()) {
            try (InputStream in = new java.io.FileInputStream(path)) {
                return readAll(in);
            } catch (IOException ignored) {
                // try the uri
            }
        }
        if (uri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // openInputStream can return null, which is passed on as null.
                return in == null ? null : readAll(in);
            } catch (IOException | SecurityException ignored) {
                return null;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Null data gives null; bytes that are not an image leave outWidth at -1, so sampleSize
     * returns 1 and the second decode returns null.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The view drawn into a width x height bitmap (laid out at that size first if it never was); null for an empty size. */
    public static Bitmap captureView(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        // Layout runs only for a view that was never sized; a view that already has a size is
        // drawn at that size, so the bitmap can clip it or leave transparent space.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap drawViewToBitmap(View view, int width, int height) {
        return captureView(view, width, height);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // When getConfig gives null, ARGB_8888 is used instead; the copy is mutable.
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    /** A blur result (a Bitmap or a Drawable) as a bitmap. */
    public static Bitmap toBitmap(Object image) {
        // A Bitmap is returned as the same instance, not a copy.
        if (image instanceof Bitmap) {
            return (Bitmap) image;
        }
        if (image instanceof BitmapDrawable) {
            return ((BitmapDrawable) image).getBitmap();
        }
        if (image instanceof Drawable) {
            Drawable drawable = (Drawable) image;
            // Intrinsic sizes are -1 for drawables without one, so each side is clamped to at
            // least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        // Any other type, including null, gives null.
        return null;
    }

    /** The centre square of the picture, for round face previews; null stays null. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // 800x600 gives side 600 with offsets (100, 0), the middle 600x600.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** The photo scaled so its longer side is at most 1024. */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        // A photo whose longer side is at most 1024 is returned as the same instance.
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= PHOTO_SIDE) {
            return bitmap;
        }
        // 3000x2000 gives scale 1024/3000, about 0.3413, so the result is 1024x683 after rounding
        // 682.67.
        float scale = PHOTO_SIDE / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** The photo scaled to at most 1024 and re-encoded as JPEG; null when that fails. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Re-decoding the JPEG bytes gives a new bitmap that carries the compression loss and no
        // alpha.
        byte[] jpeg = toByteArray(prepareBitmap(bitmap));
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static Bitmap createThumbnail(Bitmap bitmap) {
        // extractThumbnail scales and centre-crops to fill the whole 200x200 square.
        return ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_SIDE, THUMBNAIL_SIDE);
    }

    /** A left-right mirrored copy. */
    public static Bitmap mirror(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The horizontal flip by -1 needs no translate, because createBitmap moves the transformed
        // bounds back to the origin.
        matrix.preScale(-1f, 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Bytes held by the bitmap's pixels. */
    public static int sizeOf(Bitmap bitmap) {
        // Null counts as 0 bytes.
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return sizeOf(bitmap);
    }

    /** JPEG bytes at quality 90. */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
