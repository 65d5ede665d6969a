/*
 * Drives the point view's finger-index radius from a float animator and redraws the view on each
 * frame.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView pointView;

    HandPointUpdateListener(HandPointView pointView) {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // postInvalidate schedules a redraw instead of drawing now, so the new radius is used on
        // the next draw pass; a non-float animated value throws.
        pointView.fingerIndexRadius = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        pointView.postInvalidate();
    }
}
