/*
 * The caption that is typing first reveals the magic-ball icon. When that caption finishes, typing
 * of the R.string.mx caption starts in magicBallText.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypingCallback;

import palm.horoscope.tarot.reading.R;

/**
 * While the gender-swap caption types, the magic-ball icon shows; then the magic-ball caption is
 * typed.
 */
final class GenderSwapTextListener implements TypingCallback {
    private SbuEndAnimLayout layout;

    GenderSwapTextListener(SbuEndAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onStart() {
        layout.magicBallIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        // The delay is refreshed from the length of the text magicBallText holds now, and
        // layout.typeDelay is then passed to startTyping.
        SbuEndAnimLayout.updateTypeDelay(layout, layout.magicBallText.getText().length());
        layout.magicBallText.startTyping(layout.getContext().getString(R.string.mx), layout.typeDelay);
    }
}
