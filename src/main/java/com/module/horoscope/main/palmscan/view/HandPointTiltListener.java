/*
 * Animator update listener that feeds each animated float into the view's fingerRingRadius and
 * schedules a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointTiltListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointTiltListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.fingerRingRadius = (float) animation.getAnimatedValue();
        // The redraw is queued rather than immediate, so several updates before one frame yield a
        // single draw.
        view.postInvalidate();
    }

}
