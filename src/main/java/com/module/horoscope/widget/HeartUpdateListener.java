/*
 * Each update of the animator sets both tickers of the given HeartSpreadLayout to a character
 * picked at random from its characters array, with each side picked on its own.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

import java.util.Random;

/**
 * 心跳时间轴更新事件监听
 */
final class HeartUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * UI
     */
    private HeartSpreadLayout heartLayout;

    HeartUpdateListener(HeartSpreadLayout layout) {
        heartLayout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A new Random is built for each pick, and characters must not be empty because nextInt(0)
        // throws.
        heartLayout.leftTicker
                .setText(heartLayout.characters[new Random().nextInt(heartLayout.characters.length)], false);
        heartLayout.rightTicker
                .setText(heartLayout.characters[new Random().nextInt(heartLayout.characters.length)], false);
    }
}
