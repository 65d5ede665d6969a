/*
 * Item-click listener tied to a GalleryActivity. Its onItemClick ignores the clicked position and
 * does nothing.
 */
package com.module.horoscope.gallery.controller;

import com.module.horoscope.gallery.adapter.OnItemClickListener;

final class PageListener implements OnItemClickListener {

    private GalleryActivity activity;

    PageListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
    }
}
