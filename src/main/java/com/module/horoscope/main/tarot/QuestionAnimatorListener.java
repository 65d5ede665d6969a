/*
 * Once the curtain animation ends, opens the card selection screen and passes the question in the
 * input as TAROT_QUESTION.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

/**
 * When the curtain has opened, the card selection starts with the typed question.
 */
final class QuestionAnimatorListener extends AnimatorListenerAdapter {
    private final TarotQuestionDelegate delegate;

    QuestionAnimatorListener(TarotQuestionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Bundle args = new Bundle();
        // The text is read at the animation's end, so it is whatever the field holds then.
        args.putString("TAROT_QUESTION", String.valueOf(delegate.questionInput.getText()));
        TarotSelectionDelegate selection = new TarotSelectionDelegate();
        selection.setArguments(args);
        delegate.start(selection);
    }
}
