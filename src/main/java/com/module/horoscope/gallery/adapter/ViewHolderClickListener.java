/*
 * Forwards a row click to the adapter's current item listener, along with the row's position.
 */
package com.module.horoscope.gallery.adapter;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener {
    private GalleryViewHolder viewHolder;
    private ListItemAdapter adapter;

    ViewHolderClickListener(ListItemAdapter adapter, GalleryViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so it stays correct after rows move.
        adapter.itemClickListener.onItemClick(viewHolder.getLayoutPosition());
    }
}
