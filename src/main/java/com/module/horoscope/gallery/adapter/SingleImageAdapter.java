/*
 * Shows one MediaBean image per row with a fixed layout and never takes row clicks.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.module.horoscope.gallery.MediaBean;

import java.util.List;

import app.abtest.ImageLoader;

import palm.horoscope.tarot.reading.R;

public final class SingleImageAdapter extends ListItemAdapter<MediaBean> {
    @Override
    protected final int getLayoutId() {
        return R.layout.dy;
    }

    @Override
    public final void bindViewHolder(GalleryViewHolder viewHolder, MediaBean media) {
        ImageView imageView = viewHolder.getImageView(R.id.iv_image);
        ImageLoader.with(context)
                .load(media.path)
                .applyDefaults()
                .prepare()
                .build()
                .into(imageView);
    }

    /**
     * Only code in this package can build it, since the class is final and the constructor is
     * protected.
     */
    protected SingleImageAdapter(Context context, List<MediaBean> images) {
        // The base class inflates rows with this context and makes a null list an empty one.
        super(context, images);
    }

    /**
     * Ignores any listener, so itemClickListener stays null and the base class never attaches
     * click handlers to these rows.
     */
    @Override
    public final void setItemClickListener(OnItemClickListener listener) {
    }
}
