/*
 * Click listener that passes the guide layout's state to a static helper, animates the guide out
 * and then stops everything through the start click listener.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

final class PalmGuideClickListener implements View.OnClickListener {
    private PalmGuideVideoLayout layout;

    PalmGuideClickListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        android.arch.lifecycle.zkjaEeH.LrKqGtc(this.layout.state);
        this.layout.animateOut();
        // Without a start click listener, the click only animates the guide out.
        if (this.layout.startClickListener != null) {
            this.layout.startClickListener.stopAll();
        }
    }
}
