/*
 * A tap on the curtain takes focus away from the question input and closes the soft keyboard.
 */
package com.module.horoscope.main.tarot;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap outside the question box closes the keyboard.
 */
final class CurtainClickListener implements View.OnClickListener {
    private final TarotQuestionDelegate delegate;

    CurtainClickListener(TarotQuestionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        // Focus is cleared first, so the input stops holding the cursor even if the keyboard call
        // does nothing.
        delegate.questionInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is missing, only the focus is cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(delegate.questionInput.getWindowToken(), 0);
        }
    }
}
