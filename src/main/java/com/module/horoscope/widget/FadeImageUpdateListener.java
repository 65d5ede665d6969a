/*
 * Copies each animated Integer value into the FadeImageView's alpha field and requests a redraw.
 * The animator must produce Integer values, or the cast throws.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private FadeImageView view;

    FadeImageUpdateListener(FadeImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.alpha = (Integer) animation.getAnimatedValue();
        this.view.postInvalidate();
    }

}
