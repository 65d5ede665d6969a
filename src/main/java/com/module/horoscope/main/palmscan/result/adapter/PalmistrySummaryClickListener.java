/*
 * Forwards a click on the summary footer's try-again button to the adapter's callback as
 * onSummaryTryAgain when one is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class PalmistrySummaryClickListener implements View.OnClickListener {
    private PalmistryAdapter adapter;

    PalmistrySummaryClickListener(PalmistryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onSummaryTryAgain();
        }
    }
}
