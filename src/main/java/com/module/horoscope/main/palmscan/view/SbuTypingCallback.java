/*
 * A typing callback that reveals the layout's icon when typing starts. When typing stops, it
 * recomputes the layout's typing delay from the current text length and types a string resource.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;
import com.module.horoscope.widget.TypingCallback;

import palm.horoscope.tarot.reading.R;

final class SbuTypingCallback implements TypingCallback {

    private SbuEndAnimLayout layout;

    SbuTypingCallback(SbuEndAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onStart() {
        // The icon appears as soon as typing starts.
        this.layout.futureBabyIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        // updateTypeDelay runs first so that startTyping receives the recomputed typeDelay.
        SbuEndAnimLayout.updateTypeDelay(layout, this.layout.futureBabyText.getText().length());
        layout.futureBabyText.startTyping(layout.getContext().getString(R.string.mv), layout.typeDelay);
    }
}
