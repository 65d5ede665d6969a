/*
 * Serves a test's own images to queries on the MediaStore authority. install clears the rows and
 * registers this provider under MediaStore.AUTHORITY; add writes a solid-colour 60x80 JPEG and
 * appends its row. ROWS is static and shared across tests, so install must run before each test's
 * add calls. Only query returns data; insert, delete and update do nothing.
 */
package com.module.horoscope.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A media store of the test's own images: rows of id, file, bucket id and bucket name. */
public final class MediaStoreFixture extends ContentProvider {
    /**
     * Rows of id, path, bucket id and bucket name in the order added.
     */
    private static final List<Object[]> ROWS = new ArrayList<>();

    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
    }

    /** Writes a JPEG of the colour into dir and lists it in the album. */
    public static File add(File dir, String bucketId, String bucket, int color) throws IOException {
        // Named by the current row count, so files in one dir stay distinct: img0.jpg, img1.jpg
        // and so on.
        File f = new File(dir, "img" + ROWS.size() + ".jpg");
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The id is computed before the add, so the first image gets id 1 and file img0.jpg.
        ROWS.add(new Object[]{(long) ROWS.size() + 1, f.getPath(), bucketId, bucket});
        return f;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Fixed columns; projection and sortOrder are ignored.
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // Walked backwards, so the newest image comes first.
        for (int i = ROWS.size() - 1; i >= 0; i--) {
            Object[] r = ROWS.get(i);
            // No selection returns every row, a selection starting with the bucket id column
            // returns rows whose bucket id equals args[0], and any other selection returns
            // nothing. With the gallery test's images, b1 gives green, then red.
            if (selection == null || (selection.startsWith(MediaStore.Images.Media.BUCKET_ID) && r[2].equals(args[0]))) {
                c.addRow(r);
            }
        }
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
