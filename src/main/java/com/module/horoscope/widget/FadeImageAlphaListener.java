/*
 * Writes each animated int into the FadeImageView's alpha field and calls postInvalidate, which
 * may run off the UI thread, so the next draw uses it.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private FadeImageView fadeImageView;

    FadeImageAlphaListener(FadeImageView fadeImageView) {
        this.fadeImageView = fadeImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        fadeImageView.alpha = (int) animation.getAnimatedValue();
        fadeImageView.postInvalidate();
    }
}
