/*
 * Background task that loads the media of one album, or of the whole device when the album id is
 * null or empty, and hands the list to GridAdapterUpdater on the UI thread.
 */
package com.module.horoscope.gallery.view;

import android.app.Activity;
import android.text.TextUtils;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.MediaLoader;

import java.util.ArrayList;

final class AlbumMediaLoader implements Runnable {
    final GalleryFragment fragment;
    private String albumId;

    AlbumMediaLoader ( GalleryFragment fragment, String albumId ) {
        this.fragment = fragment;
        this.albumId = albumId;
    }

    @Override
    public final void run( ) {
        ArrayList<MediaBean> mediaList = TextUtils.isEmpty ( this.albumId ) ? MediaLoader.loadAllMedia ( this.fragment.getContext() ) : MediaLoader.loadAlbumMedia ( this.fragment.getContext(), this.albumId );
        Activity activity = this.fragment.getActivity();
        // The query runs off the UI thread, so the activity may have finished in the meantime, and
        // then the result is discarded.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread ( new GridAdapterUpdater ( this,  mediaList ) );
        }
    }
}
