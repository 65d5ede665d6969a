/*
 * Delayed task that hides all four palm-line labels of SbuPalmAnimLayout.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

final class PalmLinesHideRunnable implements Runnable {

    private SbuPalmAnimLayout layout;

    PalmLinesHideRunnable(SbuPalmAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.fateLineText.setVisibility(View.GONE);
        layout.lifeLineText.setVisibility(View.GONE);
        layout.heartLineText.setVisibility(View.GONE);
        layout.headLineText.setVisibility(View.GONE);
        // Clearing every pending message also cancels any other hide task still queued. For
        // example, after a second showLines call, only the earliest task runs.
        layout.handler.removeCallbacksAndMessages(null);
    }
}
