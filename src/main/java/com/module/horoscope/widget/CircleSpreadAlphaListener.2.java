package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class CircleSpreadAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private CircleSpreadLayout circleSpreadLayout;

    CircleSpreadAlphaListener(CircleSpreadLayout circleSpreadLayout) {
        this.circleSpreadLayout = circleSpreadLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values. The whole layout fades, not a single ripple.
        final float value = (float) animation.getAnimatedValue();
        circleSpreadLayout.setAlpha(value);
    }
}
