/*
 * Supplies the horoscope pager with one page per title resource id, taking each page's fragment
 * from a parallel list by the same position and resolving each tab title through the given
 * Context.
 */
package com.module.horoscope.main.horoscopes.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ui.core.delegate.CoreDelegate;

import java.util.List;

public class HoroscopesPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<CoreDelegate> fragments;
    private int[] titleResIds;

    public HoroscopesPagerAdapter(Context context, FragmentManager supportFragmentManager, int[] titleResIds, List<CoreDelegate> fragments) {
        super(supportFragmentManager);
        this.context = context;
        this.titleResIds = titleResIds;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is looked up from its string resource id on each call, so it follows the
        // current resources of context.
        return context.getResources().getString(titleResIds[position]);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title array alone, so fragments must hold at least that
        // many entries for getItem to serve every position.
        return titleResIds.length;
    }
}
