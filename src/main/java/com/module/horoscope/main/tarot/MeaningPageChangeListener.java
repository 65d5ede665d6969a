package com.module.horoscope.main.tarot;

import android.support.v4.view.ViewPager;

/**
 * Keeps the meaning screen's current index on the page shown.
 */
final class MeaningPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final TarotMeaningDelegate delegate;

    MeaningPageChangeListener(TarotMeaningDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPageSelected(int position) {
        delegate.currentIndex = position;
    }
}
