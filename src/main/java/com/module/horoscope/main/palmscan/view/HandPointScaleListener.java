/*
 * Copies each frame's float into fingerIndexHaloRadius on the view, then requests a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointScaleListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointScaleListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values for this cast to succeed; ofFloat does this.
        view.fingerIndexHaloRadius = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
