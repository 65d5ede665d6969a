/*
 * Animator update listener that copies each animated float into the view's fingerMiddleRadius and
 * asks for a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointAlphaListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with ofFloat; an int animator would throw
        // ClassCastException here.
        view.fingerMiddleRadius = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
