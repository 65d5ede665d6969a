/*
 * Copies each animated int value into the given paint's alpha and invalidates the circle view, so
 * the drawn opacity follows the animator frame by frame.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.Paint;

final class CircleScaleAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private CircleScaleView circleScaleView;
    private Paint           paint;

    CircleScaleAlphaListener(CircleScaleView circleScaleView, Paint paint) {
        this.circleScaleView = circleScaleView;
        this.paint = paint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; a float animator
        // would throw ClassCastException here.
        final int alpha = (int) animation.getAnimatedValue();
        paint.setAlpha(alpha);
        circleScaleView.invalidate();
    }
}
