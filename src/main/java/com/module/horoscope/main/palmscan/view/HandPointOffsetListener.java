/*
 * Animator update listener that writes each animated float into the view's mHeadLineProgress and
 * requests a redraw.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointOffsetListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointOffsetListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Every frame overwrites the field, so the view always draws the latest value only.
        view.mHeadLineProgress = (float) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
