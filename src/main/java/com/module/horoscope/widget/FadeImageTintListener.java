/*
 * Writes each animated int into the FadeImageView's tint field, then calls postInvalidate so the
 * next draw picks up the new value.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FadeImageTintListener implements ValueAnimator.AnimatorUpdateListener {

    private FadeImageView fadeImageView;

    FadeImageTintListener(FadeImageView fadeImageView) {
        this.fadeImageView = fadeImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        fadeImageView.tint = (int) animation.getAnimatedValue();
        fadeImageView.postInvalidate();
    }
}
