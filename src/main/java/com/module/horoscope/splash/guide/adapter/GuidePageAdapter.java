/*
 * Serves guide pages to a pager from a list of CoreDelegate fragments, with each pager position
 * mapping to the same list index.
 */
package com.module.horoscope.splash.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ui.core.delegate.CoreDelegate;

import java.util.List;

public class GuidePageAdapter extends FragmentPagerAdapter {

    private List<CoreDelegate> delegates;

    public GuidePageAdapter(FragmentManager fm, List<CoreDelegate> delegates) {
        super(fm);
        // The caller's list is kept as is, so getCount and getItem read it directly on each call.
        this.delegates = delegates;
    }

    @Override
    public Fragment getItem(int position) {
        return delegates.get(position);
    }

    @Override
    public int getCount() {
        return delegates.size();
    }
}
