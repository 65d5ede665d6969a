/*
 * Update listener that copies each animated value into the view's fate line progress and requests
 * a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    private HandPointView view;

    HandPointScaleUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built from float values, since any other boxed type throws
        // here.
        this.view.mFateLineProgress = (Float) animation.getAnimatedValue();
        this.view.postInvalidate();
    }
}
