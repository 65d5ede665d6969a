/*
 * Copies each frame's animated float straight onto ballThree's alpha, so the animator should run
 * within the 0 to 1 alpha range.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

/**
 * 小球进度透明度设置监听器
 */
final class SplashBallAlphaListener2 implements ValueAnimator.AnimatorUpdateListener {

    private SplashBallLayout host;

    SplashBallAlphaListener2(SplashBallLayout layout) {
        host = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        host.ballThree.setAlpha(alpha);
    }
}
