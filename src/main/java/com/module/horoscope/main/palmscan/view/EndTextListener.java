/*
 * Typing callback that shows the gender-swap icon when its own text starts typing and, when that
 * typing stops, starts typing a string resource into the gender-swap text. SbuEndAnimLayout
 * attaches it to the future-baby text.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypingCallback;

import palm.horoscope.tarot.reading.R;

final class EndTextListener implements TypingCallback {

    private SbuEndAnimLayout endLayout;

    EndTextListener(SbuEndAnimLayout layout) {
        this.endLayout = layout;
    }

    @Override
    public final void onStart() {
        endLayout.genderSwapIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        // The length is read from what the gender-swap text holds now, before the new string
        // replaces it. For example, 20 characters set typeDelay to 5, and the delay is read on the
        // next line.
        int length = endLayout.genderSwapText.getText().length();
        SbuEndAnimLayout.updateTypeDelay(endLayout, length);
        endLayout.genderSwapText.startTyping(endLayout.getContext().getString(R.string.mw), endLayout.typeDelay);
    }

}
