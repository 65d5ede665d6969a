/*
 * Animation end listener that calls the static HandTagLayout.fadeInTagText for its layout, so the
 * tag text fades in only after this animator ends.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandTagEndListener extends AnimatorListenerAdapter {
    private HandTagLayout layout;

    HandTagEndListener(HandTagLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HandTagLayout.fadeInTagText(this.layout);
    }
}
