/*
 * Copies each animated float into the view's mLifeLineProgress and asks for a redraw, so the next
 * frame draws the life line at that progress.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointLifeUpdater implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointLifeUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.mLifeLineProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        view.postInvalidate();
    }
}
