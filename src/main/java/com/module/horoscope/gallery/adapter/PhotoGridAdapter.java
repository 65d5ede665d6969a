/*
 * Binds the photo grid. Each cell loads a MediaBean's image, and when that record is in the owning
 * fragment's selected list, it shows an overlay with how many times the record occurs there.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.view.GalleryFragment;
import com.module.horoscope.gallery.view.SquareImageView;

import java.util.List;

import app.abtest.ImageLoader;

import palm.horoscope.tarot.reading.R;

public final class PhotoGridAdapter extends ListItemAdapter<MediaBean> {
    private GalleryFragment fragment;

    public PhotoGridAdapter(GalleryFragment fragment, Context context, List<MediaBean> records) {
        super(context, records);
        this.fragment = fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dx;
    }

    @Override
    public final void bindViewHolder(GalleryViewHolder viewHolder, MediaBean record) {
        View selectedOverlay = viewHolder.getView(R.id.selected_overlay);
        // Selection is read from the fragment on every bind, so an overlay is only current after
        // its row is rebound.
        List<MediaBean> selectedMedia = fragment.getMediaList();
        int count = 0;
        if (selectedMedia != null && record != null) {
            for (MediaBean selectedMediaRecord : selectedMedia) {
                // Matching uses MediaBean.equals; if the selected list holds the same photo twice,
                // the overlay shows 2.
                if (record.equals(selectedMediaRecord)) {
                    count++;
                }

            }
        }

        if (count == 0) {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout; a recycled cell
            // must be reset here or it would keep a previous cell's overlay.
            selectedOverlay.setVisibility(View.INVISIBLE);
        }

        else {
            selectedOverlay.setVisibility(View.VISIBLE);
            TextView countView = selectedOverlay.findViewById(R.id.current_photo_count);
            countView.setText(String.valueOf(count));
        }

        SquareImageView photoView = (SquareImageView) viewHolder.getView(R.id.photo_view);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.with(context)
                .load(record.path)
                .applyDefaults()
                .prepare()
                .build()
                .into(photoView);
    }
}
