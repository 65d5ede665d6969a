package com.module.horoscope.main.love.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the heart layer has faded in, its ripples and number tickers start.
 */
final class SubmitAnimatorListener extends AnimatorListenerAdapter {
    private LoveCompatDelegate delegate;

    SubmitAnimatorListener(LoveCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        delegate.heartSpreadLayout.startAnimation();
    }
}
