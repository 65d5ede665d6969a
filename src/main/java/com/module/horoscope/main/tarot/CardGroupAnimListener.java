package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import palm.horoscope.tarot.reading.R;

/**
 * Once the deck is dealt, the hint asks for three cards.
 */
final class CardGroupAnimListener extends AnimatorListenerAdapter {
    private final TarotSelectionDelegate delegate;

    CardGroupAnimListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        delegate.threeTarotLayout.setText(R.string.tarot_drag_hint);
    }
}
