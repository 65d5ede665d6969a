/*
 * The animator's integer value is read as the time elapsed in the current pass. The shown flag on
 * the layout makes sure the caption is set and shown at most once per pass.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

import palm.horoscope.tarot.reading.R;

/**
 * Shows the lucky caption once in each pass of the 4000 ms text animator.
 */
final class TextAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private SbuMutiLanguageTextLayout layout;

    TextAnimatorUpdater(SbuMutiLanguageTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int currentTime = (Integer) animation.getAnimatedValue();
        // Values below 100 reset the flag, and the first update between 100 and 999 shows the
        // caption. Later updates in that range skip it because shown is TRUE, and from 1000 on
        // nothing changes. A null flag counts as not shown.
        if (currentTime < 100) {
            layout.shown = Boolean.FALSE;
        } else if (currentTime < 1000 && !Boolean.TRUE.equals(layout.shown)) {
            layout.shown = Boolean.TRUE;
            layout.videoShineText.setText(R.string.mx);
            layout.showShineText();
        }
    }
}
