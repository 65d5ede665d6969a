package com.module.horoscope.widget;

import android.view.View;

/**
 * The ad-video page's button: opens the video unlock page.
 */
final class AdVideoClickListener implements View.OnClickListener {
    private final TimeMachineResultLayout layout;

    AdVideoClickListener(TimeMachineResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.showResultVideo();
    }
}
