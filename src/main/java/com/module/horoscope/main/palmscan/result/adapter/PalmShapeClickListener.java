/*
 * Forwards a click to the PalmShapeAdapter's callback as onItemTryAgain, or ignores it when no
 * callback is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class PalmShapeClickListener implements View.OnClickListener {
    private PalmShapeAdapter adapter;

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onItemTryAgain();
        }
    }

    PalmShapeClickListener(PalmShapeAdapter adapter) {
        this.adapter = adapter;
    }
}
