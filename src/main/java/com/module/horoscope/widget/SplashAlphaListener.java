/*
 * Copies each animated float straight into the alpha of ballTwo in SplashBallLayout. The
 * animator's values should therefore stay between 0 and 1.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class SplashAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout splashLayout;

    SplashAlphaListener(SplashBallLayout splashLayout) {
        this.splashLayout = splashLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float currentAlpha = (float) animation.getAnimatedValue();
        splashLayout.ballTwo.setAlpha(currentAlpha);
    }
}
