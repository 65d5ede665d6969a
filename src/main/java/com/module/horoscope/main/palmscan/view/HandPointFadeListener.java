/*
 * Copies each animated float into fingerLittleRadius on the view and schedules a redraw so the new
 * radius is painted.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

final class HandPointFadeListener implements ValueAnimator.AnimatorUpdateListener {

    private HandPointView view;

    HandPointFadeListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.fingerLittleRadius = (float) animation.getAnimatedValue();
        // postInvalidate may be called off the UI thread, unlike invalidate.
        view.postInvalidate();
    }

}
