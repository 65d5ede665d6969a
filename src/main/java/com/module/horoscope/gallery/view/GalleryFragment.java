package com.module.horoscope.gallery.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.gallery.adapter.ListItemAdapter;
import com.module.horoscope.gallery.adapter.OnItemClickListener;
import com.module.horoscope.gallery.base.PermissionBaseActivity;
import com.module.horoscope.gallery.controller.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

import app.abtest.BackgroundTasks;

import palm.horoscope.tarot.reading.R;

/**
 * One of the fragments of GalleryActivity.
 * Depending on its type it shows either the media of an album (or of the whole device)
 * or the list of albums. Uses class MediaLoader to retrieve data.
 */
public class GalleryFragment extends Fragment
        implements OnItemClickListener {
    /**
     * These fields are package-private because the loader and updater classes write them directly.
     */
    RecyclerView recyclerView;
    ListItemAdapter adapter;
    int mediaType;
    private MediaSelectionListener listener;
    private String albumId;
    GridLayoutManager layoutManager;
    /**
     * Starts as an empty list and is replaced by the activity's list in onViewCreated when the
     * activity is live.
     */
    private List<MediaBean> mediaList = new ArrayList<>();
    /**
     * A single instance, so the updaters can remove and re-add it without duplicates.
     */
    RecyclerView.OnScrollListener scrollListener = new MediaScrollListener(this);

    /**
     * Arguments survive fragment recreation and are read back in onViewCreated.
     */
    public static GalleryFragment newInstance(int mediaType, String albumId) {
        Bundle args = new Bundle();
        args.putInt("TYPE", mediaType);
        args.putString("ALBUMS_ID", albumId);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dh, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.fragment_gallery_rv);
        //Initialize layout
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // The cast requires the host to be GalleryActivity.
        GalleryActivity activity = (GalleryActivity) getActivity();
        if (null != activity && !activity.isFinishing()) {
            mediaList = activity.getSelectedMedia();
        }
        // get arguments
        Bundle args = getArguments();
        // Without arguments mediaType stays 0, so media of the whole device is loaded.
        if (args != null) {
            mediaType = args.getInt("TYPE");
            albumId = args.getString("ALBUMS_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // load local mediaList if permission is granted
        if (PermissionBaseActivity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadMedia();
        }
    }

    /**
     * Type 0 loads media, type 1 loads albums.
     */
    public final void loadMedia() {
        // Any other type value loads nothing.
        if (mediaType == 0) {
            loadAlbum(albumId);
        } else if (mediaType == 1) {
            loadAllMedia();
        }
    }

    /**
     * Loads the media of the given album, or all media when the album id is empty.
     *
     * @param albumId id of the album
     */
    private void loadAlbum(final String albumId ) {
        // Loading runs off the UI thread; GridAdapterUpdater posts the result back.
        BackgroundTasks.execute ( new AlbumMediaLoader ( this,  albumId ) );
    }

    public final List<MediaBean> getMediaList ( ) {
        return this.mediaList;
    }

    /**
     * Loads the list of albums in the background.
     */
    private void loadAllMedia() {
        BackgroundTasks.execute ( new AllMediaLoader ( this ) );
    }

    /**
     * Item selected from list
     *
     * @param position
     */
    @Override
    public final void onItemClick(final int position ) {
        // Clicks before the first load finishes, or with no listener set, are ignored.
        if (adapter != null && listener != null) {
            if (mediaType == 0) {
                MediaBean mediaBean = (MediaBean) adapter.getItem ( position );
                TextUtils.isEmpty(albumId);
                listener.onItemSelected(mediaBean);
            } else if (mediaType == 1) {
                // In type 1 the adapter items are cast to R; any other item type throws
                // ClassCastException.
                listener.onAlbumSelected((com.facebook.shimmer.R) adapter.getItem(position));
            }
        }
    }

    public final void setListener ( final MediaSelectionListener listener ) {
        this.listener = listener;
    }
}
