/*
 * On each frame, applies the animated float directly as ballOne's view alpha, where 0 is
 * transparent and 1 is opaque. The animator should therefore produce values in that range.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class SplashBallAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private SplashBallLayout splashBallLayout;

    SplashBallAlphaListener(SplashBallLayout splashBallLayout) {
        this.splashBallLayout = splashBallLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float value = (float) animation.getAnimatedValue();
        splashBallLayout.ballOne.setAlpha(value);
    }
}
