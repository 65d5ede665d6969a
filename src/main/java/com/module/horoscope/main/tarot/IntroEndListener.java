package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of the intro the caller's listener runs, then the cards spread.
 */
final class IntroEndListener extends AnimatorListenerAdapter {
    private final ThreeTarotLayout layout;
    private final AnimatorListenerAdapter listener;

    IntroEndListener(ThreeTarotLayout layout, AnimatorListenerAdapter listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
        layout.playSpreadAnimation();
    }
}
