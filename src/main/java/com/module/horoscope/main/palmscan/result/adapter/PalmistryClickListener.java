/*
 * Forwards a click on a palmistry row's try-again view to the adapter's callback as onItemTryAgain
 * when one is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class PalmistryClickListener implements View.OnClickListener {
    private PalmistryAdapter adapter;

    PalmistryClickListener(PalmistryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onItemTryAgain();
        }
    }
}
