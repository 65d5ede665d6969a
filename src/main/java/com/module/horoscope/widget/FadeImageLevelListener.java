/*
 * Writes each animated int into the FadeImageView's alpha field, then calls postInvalidate so the
 * view redraws with that value.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageLevelListener implements ValueAnimator.AnimatorUpdateListener {

    private FadeImageView fadeImageView;

    FadeImageLevelListener(FadeImageView fadeImageView) {
        this.fadeImageView = fadeImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        fadeImageView.alpha = (int) animation.getAnimatedValue();
        fadeImageView.postInvalidate();
    }
}
