/*
 * Forwards a click on the base footer to the adapter's callback as onSummaryTryAgain, doing
 * nothing while no callback is set.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.view.View;

final class BaseResultClickListener implements View.OnClickListener {
    private BaseResultAdapter adapter;

    BaseResultClickListener(BaseResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onSummaryTryAgain();
        }
    }
}
