/*
 * Forwards a click on a finger row's try-again button to the adapter's callback as onItemTryAgain,
 * ignoring it while no callback is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class FingerClickListener implements View.OnClickListener {
    private FingerAdapter adapter;

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onItemTryAgain();
        }
    }

    FingerClickListener(FingerAdapter adapter) {
        this.adapter = adapter;
    }
}
