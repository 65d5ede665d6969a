/*
 * On each animation frame, copies the animator's current float value into the line view's progress
 * field and asks the view to redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private HandLineView lineView;

    HandLineUpdateListener(HandLineView lineView) {
        this.lineView = lineView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes a float-valued animator; any other value type throws
        // ClassCastException.
        lineView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        lineView.postInvalidate();
    }
}
