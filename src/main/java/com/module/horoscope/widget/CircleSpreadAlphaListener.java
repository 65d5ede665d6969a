/*
 * Animator update listener that applies each animated value as the layout's alpha. The cast
 * unboxes a Float, so the animator must produce float values, or a ClassCastException is thrown.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * 透明动画的回调类
 */
final class CircleSpreadAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 控件本身
     */
    private CircleSpreadLayout circleSpreadLayout;

    CircleSpreadAlphaListener(CircleSpreadLayout circleSpreadLayout) {
        this.circleSpreadLayout = circleSpreadLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        circleSpreadLayout.setAlpha(value);
    }
}
