/*
 * Feeds a ViewPager from a fixed list of page fragments. Each page is titled with the one-based
 * position string, so page 0 reads as 1.
 */
package com.module.horoscope.main.tarot.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ui.core.delegate.CoreDelegate;

import java.util.List;

import palm.horoscope.tarot.reading.R;

public class MeaningPageAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<CoreDelegate> pages;

    public MeaningPageAdapter(Context context, FragmentManager fm, List<CoreDelegate> pages) {
        super(fm);
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands out the list's own fragment instance rather than making a new one.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.tarot_meaning_position, position + 1);
    }
}
