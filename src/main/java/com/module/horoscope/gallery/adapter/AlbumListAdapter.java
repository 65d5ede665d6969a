/*
 * Binds album rows in a RecyclerView: each row shows a cover image, a name and a bracketed count,
 * all read from the list item when the base adapter calls bindViewHolder.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.R;
import com.module.horoscope.gallery.MediaBean;

import java.util.List;
import java.util.Locale;

import app.abtest.ImageLoader;

public final class AlbumListAdapter extends ListItemAdapter<R> {
    public AlbumListAdapter(Context context, List<R> albums) {
        super(context, albums);
    }

    @Override
    public final int getLayoutId() {
        return palm.horoscope.tarot.reading.R.layout.dw;
    }

    @Override
    public final void bindViewHolder(GalleryViewHolder viewHolder, R album) {
        ImageView cover = viewHolder.getImageView(palm.horoscope.tarot.reading.R.id.item_gallery_albums_img);
        TextView albumName = viewHolder.getTextView(palm.horoscope.tarot.reading.R.id.item_gallery_albums_name);
        TextView albumCount = viewHolder.getTextView(palm.horoscope.tarot.reading.R.id.item_gallery_albums_count);

        // The cover is optional; when MMqIfDd() returns null the image view is left as it was,
        // which on a recycled row may still show another album's cover.
        MediaBean coverRecord = album.MMqIfDd();
        if (coverRecord != null) {
            ImageLoader.with(context)
                    .load(coverRecord.path)
                    .applyDefaults()
                    .prepare()
                    .build()
                    .into(cover);
        }

        albumName.setText(album.twxjNVS());
        // Formats the BrTPDEK() value with the device locale, so a value of 12 shows as "(12)",
        // with digits following the locale's rules.
        albumCount.setText(String.format(Locale.getDefault(), "(%d)", album.BrTPDEK()));
    }
}
