package com.module.horoscope.main.palmscan.view;

import com.module.horoscope.widget.TypingCallback;

import palm.horoscope.tarot.reading.R;

final class SbuTypingCallback implements TypingCallback {

    private SbuEndAnimLayout layout;

    SbuTypingCallback(SbuEndAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onStart() {
        // 0 is View.VISIBLE, so the icon appears as soon as typing starts.
        this.layout.futureBabyIcon.setVisibility(0);
    }

    @Override
    public final void onStop() {
        // The length typed so far is recorded before a second string is typed with the same delay.
        SbuEndAnimLayout.updateTypeDelay(layout, this.layout.futureBabyText.getText().length());
        layout.futureBabyText.startTyping(layout.getContext().getString(R.string.mv), layout.typeDelay);
    }
}
