/*
 * Sends a try-again click to the PalmShapeAdapter's callback as onItemTryAgain; with no callback
 * set the click does nothing.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class PalmShapeTryAgainListener implements View.OnClickListener {
    private PalmShapeAdapter adapter;

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onItemTryAgain();
        }
    }

    PalmShapeTryAgainListener(PalmShapeAdapter adapter) {
        this.adapter = adapter;
    }
}
