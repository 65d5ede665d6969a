package com.module.horoscope.main.tarot;

import com.module.horoscope.dialog.DialogCallback;

/**
 * Confirming the exit leaves the tarot flow; cancelling stays on the cards.
 */
final class ExitDialogCallback implements DialogCallback {
    private final TarotSelectionDelegate delegate;

    ExitDialogCallback(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onPositive() {
        TarotSelectionDelegate.returnToQuestion(delegate);
    }

    @Override
    public final void onNegative() {
    }
}
