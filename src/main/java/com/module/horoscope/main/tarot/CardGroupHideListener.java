/*
 * Runs after the deck's hide animation. The deck is removed from layout, the hint is cleared, and
 * the smoke animation starts.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The deck is gone: the smoke rises over the three cards.
 */
final class CardGroupHideListener extends AnimatorListenerAdapter {
    private final TarotSelectionDelegate delegate;

    CardGroupHideListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the deck neither takes space nor receives touches.
        delegate.cardGroupView.setVisibility(View.GONE);
        // Passing 0 clears the hint text before the smoke plays.
        delegate.threeTarotLayout.setText(0);
        TarotSelectionDelegate.playSmokeAnimation(delegate);
    }
}
