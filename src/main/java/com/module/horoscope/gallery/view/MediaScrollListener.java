/*
 * Shared scroll listener that GridAdapterUpdater and AlbumAdapterUpdater attach to the fragment's
 * RecyclerView after setting an adapter; it branches only on state 0, RecyclerView's idle state,
 * and reads the fragment's mediaType there.
 */
package com.module.horoscope.gallery.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

final class MediaScrollListener extends RecyclerView.OnScrollListener {
    private GalleryFragment fragment;

    MediaScrollListener (GalleryFragment galleryFragment ) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onScrollStateChanged (@NonNull RecyclerView recyclerView, int newState ) {
        switch (newState) {
            case 0:
                if (this.fragment.mediaType != 0) {
                    return;
                }
                return;
            default:
                return;
        }
    }
}
