/*
 * Applies a loaded media list to GalleryFragment on the UI thread, replacing its adapter with a
 * PhotoGridAdapter whose item clicks go back to the fragment.
 */
package com.module.horoscope.gallery.view;

import com.amazon.utils.DensityUtils;
import com.module.horoscope.gallery.adapter.PhotoGridAdapter;

import java.util.List;

/**
 * Runs on the UI thread and shows the media grid with three columns and spacing from
 * DensityUtils.dpToPx(4.0F).
 */
final class GridAdapterUpdater implements Runnable {
    private AlbumMediaLoader task;
    private List list;

    GridAdapterUpdater ( AlbumMediaLoader mediaLoader, List dataList ) {
        this.task = mediaLoader;
        this.list = dataList;
    }

    @Override
    public final void run( ) {
        GalleryFragment fragment = this.task.fragment;
        // The span count is set before the context check, so it changes even when the fragment is
        // detached.
        fragment.layoutManager.setSpanCount ( 3 );
        if (fragment.getContext() == null) {
            // With no context, the fragment is hidden instead; the commit runs at once and allows
            // state loss, since this may run after the state is saved.
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction().hide ( fragment ).commitNowAllowingStateLoss();
            }
            return;
        }
        fragment.adapter = new PhotoGridAdapter ( fragment, fragment.getContext(), this.list );
        fragment.adapter.setItemClickListener ( fragment );
        // Only the first load adds spacing, and later loads reuse the existing decoration.
        if (fragment.recyclerView.getItemDecorationCount() <= 0) {
            fragment.recyclerView.addItemDecoration ( new GridSpacingDecoration ( 3, DensityUtils.dpToPx ( 4.0F ) ) );
        }
        fragment.recyclerView.setAdapter ( fragment.adapter );
        // Removing before adding keeps a single registration of the shared scroll listener.
        fragment.recyclerView.removeOnScrollListener ( fragment.scrollListener );
        fragment.recyclerView.addOnScrollListener ( fragment.scrollListener );
    }
}
