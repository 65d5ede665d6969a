/*
 * Supplies a ViewPager with one page per delegate in the given list, titled by the string resource
 * at the same index of the title array. The list is cast unchecked and kept as passed, so its size
 * alone sets the page count.
 */
package com.module.horoscope.main.palmscan.result;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ui.core.delegate.CoreDelegate;

import java.util.List;

/**
 * 手相结果 ViewPager Adapter
 */
public final class PalmResultPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final int[] tabTitles;
    private final List<CoreDelegate> delegates;

    public PalmResultPagerAdapter(Context context, FragmentManager fm, int[] tabTitle, List<? extends  CoreDelegate> list) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitle;
        this.delegates = (List<CoreDelegate>) list;
    }

    @Override
    public final Fragment getItem(int position) {
        return delegates.get(position);
    }

    @Override
    public final int getCount() {
        return delegates.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title array needs at least as many entries as there are delegates, since each page
        // index looks up its resource id here.
        return context.getString(tabTitles[position]);
    }
}
