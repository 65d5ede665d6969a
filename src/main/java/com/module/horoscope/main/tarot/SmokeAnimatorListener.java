package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the smoke the cards turn over and the "get meaning" panel comes up.
 */
final class SmokeAnimatorListener extends AnimatorListenerAdapter {
    private final TarotSelectionDelegate delegate;

    SmokeAnimatorListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        delegate.threeTarotLayout.playIntroAnimation(new TarotSelectionEndListener(delegate));
        delegate.adVideoLayout.refreshMode();
        delegate.adVideoLayout.animateIn(this);
        delegate.getTracker.onShow();
    }
}
