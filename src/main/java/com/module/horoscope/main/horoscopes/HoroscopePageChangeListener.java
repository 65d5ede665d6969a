/*
 * Follows page changes of a ViewPager, acting only when a page becomes selected: the new index
 * goes to HoroscopesDelegate for tracking and, with the stored tab position array, for restyling
 * the tabs.
 */
package com.module.horoscope.main.horoscopes;

import android.support.v4.view.ViewPager;

final class HoroscopePageChangeListener implements ViewPager.OnPageChangeListener {

    private HoroscopesDelegate delegate;
    private int[] tabPositions;

    HoroscopePageChangeListener(HoroscopesDelegate delegate, int[] tabPositions) {
        this.delegate = delegate;
        this.tabPositions = tabPositions;
    }

    /**
     * Scroll progress and scroll-state changes are ignored, so tab styling changes only on
     * selection, not while the user is still dragging.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        HoroscopesDelegate.trackPageSelected(position);
        HoroscopesDelegate.applyTabStyle(delegate, position, tabPositions);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
