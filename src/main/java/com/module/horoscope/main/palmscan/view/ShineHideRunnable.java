/*
 * Delayed task that hides the shine text of SbuMutiLanguageTextLayout and empties that layout's
 * handler.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

final class ShineHideRunnable implements Runnable {

    private SbuMutiLanguageTextLayout layout;

    ShineHideRunnable(SbuMutiLanguageTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.videoShineText.setVisibility(View.GONE);
        // This also cancels any other task posted on the same handler.
        layout.handler.removeCallbacksAndMessages(null);
    }
}
