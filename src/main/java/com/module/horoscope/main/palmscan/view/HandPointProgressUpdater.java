/*
 * Update listener that copies each animated value into the view's middle finger halo radius and
 * requests a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    private HandPointView view;

    HandPointProgressUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // postInvalidate only schedules the redraw, so it may also be called off the UI thread.
        this.view.fingerMiddleHaloRadius = (Float) animation.getAnimatedValue();
        this.view.postInvalidate();
    }
}
