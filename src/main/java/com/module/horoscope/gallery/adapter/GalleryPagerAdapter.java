/*
 * Feeds a ViewPager from a fixed list of GalleryFragment pages and titles each page from the type
 * stored at the same index in GalleryActivity.fragmentTypes. It also turns data-change
 * notifications into media reloads on every page. The fragment list and fragmentTypes must line up
 * index for index.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.module.horoscope.gallery.controller.GalleryActivity;
import com.module.horoscope.gallery.view.GalleryFragment;

import java.util.List;

import palm.horoscope.tarot.reading.R;

public class GalleryPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<GalleryFragment> fragments;

    public GalleryPagerAdapter(FragmentManager fm, Context context, List<GalleryFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Type 0 and type 1 get string resources; any other type gets an empty title.
        switch (GalleryActivity.fragmentTypes[position]) {
            case 0:
                return context.getString(R.string.ea);
            case 1:
                return context.getString(R.string.e_);
        }
        return "";
    }

    private long lastNotifyTime;

    @Override
    public void notifyDataSetChanged() {
        // The pager itself is always told to refresh; only the fragment reload below is throttled.
        super.notifyDataSetChanged();
        // reload the fragments at most once per second
        long now = System.currentTimeMillis();
        // lastNotifyTime starts at 0, so the first call always reloads; a second call 400 ms later
        // returns here without reloading.
        if (now - lastNotifyTime < 1000) {
            return;
        }

        lastNotifyTime = now;
        if (fragments == null) {
            return;
        }

        for (GalleryFragment fragment : fragments) {
            fragment.loadMedia();
        }

    }
}
