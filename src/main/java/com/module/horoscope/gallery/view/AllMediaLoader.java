/*
 * Background task for the album-list view that queries albums through MediaLoader and passes them
 * to AlbumAdapterUpdater, which reaches the fragment through this task's fragment field.
 */
package com.module.horoscope.gallery.view;

import android.app.Activity;

import com.facebook.shimmer.R;
import com.module.horoscope.gallery.MediaLoader;

import java.util.ArrayList;

final class AllMediaLoader implements Runnable {
    final GalleryFragment fragment;

    AllMediaLoader ( GalleryFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public final void run ( ) {
        ArrayList<R> albumList = MediaLoader.loadAlbums ( fragment.getContext() );
        Activity activity = this.fragment.getActivity();
        // Skips the UI update if the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread ( new AlbumAdapterUpdater ( this,  albumList ) );
        }
    }
}
