/*
 * Copies each animated integer into the paint's alpha and invalidates the view, so the next draw
 * of CircleScaleView uses the new alpha.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.Paint;

/**
 * 动画更新时按动画值改变画笔的透明度并刷新view
 *
 * @see Paint
 */
final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private Paint paint;
    private CircleScaleView view;

    /**
     * 默认构造
     *
     * @param view  动画所在的view
     * @param paint 需要刷新属性的画笔
     */
    AlphaUpdateListener(CircleScaleView view, Paint paint) {
        this.view = view;
        this.paint = paint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast only works when the animator produces Integer values, as one built with ofInt
        // does; a float animator would throw ClassCastException here.
        int alpha = ((Integer) animation.getAnimatedValue());
        paint.setAlpha(alpha);
        view.invalidate();

    }
}
