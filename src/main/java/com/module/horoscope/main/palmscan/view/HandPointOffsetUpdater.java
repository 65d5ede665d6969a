/*
 * Update listener that copies each animated value into the view's heart line progress and requests
 * a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    private HandPointView view;

    HandPointOffsetUpdater(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built from float values, since any other boxed type throws
        // here.
        this.view.mHeartLineProgress = (Float) animation.getAnimatedValue();
        this.view.postInvalidate();
    }
}
