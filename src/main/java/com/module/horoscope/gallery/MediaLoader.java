/*
 * Queries the external images table of the media store, newest added first, through one private
 * query method that can fill a flat list, feed a BucketSink, or both. loadAllMedia and
 * loadAlbumMedia collect flat lists, the latter filtered by bucket id. loadAlbums groups rows by
 * bucket and turns each group into an R, given the bucket name, id, first image and count. A null
 * context or a null cursor yields empty results.
 */
package com.module.horoscope.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.shimmer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the images of the media store, newest first, all of them, one album's, or grouped into
 * albums by bucket.
 */
public final class MediaLoader {
    /**
     * Columns read for each row; query looks up their indexes by name once, before the loop.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    /**
     * Newest first; loadAlbums relies on this, so the first item of each bucket is its newest
     * image.
     */
    private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

    private MediaLoader() {
    }

    public static ArrayList<MediaBean> loadAllMedia(Context context) {
        ArrayList<MediaBean> list = new ArrayList<>();
        query(context, null, null, list, null);
        return list;
    }

    public static ArrayList<MediaBean> loadAlbumMedia(Context context, String albumId) {
        ArrayList<MediaBean> list = new ArrayList<>();
        // The album id is passed as a selection argument rather than concatenated into the clause.
        query(context, MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{albumId}, list, null);
        return list;
    }

    public static ArrayList<R> loadAlbums(Context context) {
        // LinkedHashMap keeps buckets in the order their first row appears, so albums come out
        // ordered by their newest image, newest album first.
        Map<String, List<MediaBean>> buckets = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        query(context, null, null, null, new BucketSink(buckets, names));
        ArrayList<R> albums = new ArrayList<>();
        for (Map.Entry<String, List<MediaBean>> e : buckets.entrySet()) {
            List<MediaBean> items = e.getValue();
            // items is never empty, because BucketSink creates a list only together with adding a
            // bean to it; names.get returns the name taken from the bucket's first row.
            albums.add(new R(names.get(e.getKey()), e.getKey(), items.get(0), items.size()));
        }
        return albums;
    }

    private static void query(Context context, String selection, String[] args, List<MediaBean> out, BucketSink sink) {
        if (context == null) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, args, ORDER);
        if (cursor == null) {
            return;
        }
        // The finally block closes the cursor even if reading a row throws.
        try {
            int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int nameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                // The content uri is built from the row id; for example, id 42 gives the images
                // table uri with /42 appended.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idCol));
                MediaBean bean = new MediaBean(uri, cursor.getString(dataCol));
                if (out != null) {
                    out.add(bean);
                }
                if (sink != null) {
                    sink.add(cursor.getString(bucketCol), cursor.getString(nameCol), bean);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static final class BucketSink {
        final Map<String, List<MediaBean>> buckets;
        final Map<String, String> names;

        BucketSink(Map<String, List<MediaBean>> buckets, Map<String, String> names) {
            this.buckets = buckets;
            this.names = names;
        }

        /**
         * Rows with the same bucket id join one list, and the display name is recorded only from
         * the first such row. A null bucket id forms its own group, since a LinkedHashMap accepts
         * a null key.
         */
        void add(String bucketId, String name, MediaBean bean) {
            List<MediaBean> items = buckets.get(bucketId);
            if (items == null) {
                items = new ArrayList<>();
                buckets.put(bucketId, items);
                names.put(bucketId, name);
            }
            items.add(bean);
        }
    }
}
