package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

/**
 * Animator update listener that writes each animated float into the view's fingerRingHaloRadius
 * and requests a redraw.
 */
final class RingHaloListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    RingHaloListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator, such as one built with ofFloat.
        view.fingerRingHaloRadius = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
