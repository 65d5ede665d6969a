/*
 * Click listener whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

final class PalmGuideNoOpClickListener implements View.OnClickListener {
    private PalmGuideVideoLayout layout;

    PalmGuideNoOpClickListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
    }
}
