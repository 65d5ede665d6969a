/*
 * Callback that GalleryFragment calls on item click, with media items in type 0 and albums in type
 * 1.
 */
package com.module.horoscope.gallery.view;

import com.facebook.shimmer.R;
import com.module.horoscope.gallery.MediaBean;

/**
 * Listener for calling code
 */
public interface MediaSelectionListener {

    void onItemSelected(MediaBean mediaBean);

    void onAlbumSelected(R album);

}
