/*
 * Runs on the UI thread after AllMediaLoader has fetched the albums and shows them in the
 * fragment's RecyclerView as a two-column list with 8dp spacing, with clicks routed back to the
 * fragment.
 */
package com.module.horoscope.gallery.view;

import com.amazon.utils.DensityUtils;
import com.module.horoscope.gallery.adapter.AlbumListAdapter;

import java.util.List;

final class AlbumAdapterUpdater implements Runnable {
    private AllMediaLoader task;
    private List list;

    AlbumAdapterUpdater ( AllMediaLoader mediaLoader, List dataList ) {
        this.task = mediaLoader;
        this.list = dataList;
    }

    @Override
    public final void run( ) {
        // A detached fragment has no context to build the adapter with, so the update is dropped.
        if (this.task.fragment.getContext() == null) {
            return;
        }
        this.task.fragment.layoutManager.setSpanCount ( 2 );
        this.task.fragment.adapter = new AlbumListAdapter ( this.task.fragment.getContext(), this.list );
        this.task.fragment.adapter.setItemClickListener ( this.task.fragment );
        // Decorations accumulate, so spacing is added only once, even when the albums are reloaded
        // on each resume.
        if (this.task.fragment.recyclerView.getItemDecorationCount() <= 0) {
            this.task.fragment.recyclerView.addItemDecoration ( new GridSpacingDecoration ( 2, DensityUtils.dpToPx ( 8.0F ) ) );
        }
        this.task.fragment.recyclerView.setAdapter ( this.task.fragment.adapter );
        // Removing before adding keeps the shared scroll listener registered once across repeated
        // loads.
        this.task.fragment.recyclerView.removeOnScrollListener ( this.task.fragment.scrollListener );
        this.task.fragment.recyclerView.addOnScrollListener ( this.task.fragment.scrollListener );
    }
}
