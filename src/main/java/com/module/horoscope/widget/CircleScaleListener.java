/*
 * Animator update listener that stores each animated float as the view's currentRadius and
 * invalidates the view, so the next draw uses the new radius.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * 半径发生变化的回调类
 */
final class CircleScaleListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 控件本身
     */
    private CircleScaleView view;

    CircleScaleListener(CircleScaleView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.currentRadius = value;
        view.invalidate();
    }
}
