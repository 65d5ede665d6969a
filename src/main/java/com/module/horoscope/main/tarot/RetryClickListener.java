/*
 * Retries loading after an error: it shows the loading view, hides the error view and asks the
 * selection screen's card loader to load again.
 */
package com.module.horoscope.main.tarot;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final TarotSelectionDelegate delegate;

    RetryClickListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        delegate.loadingView.setVisibility(View.VISIBLE);
        delegate.errorView.setVisibility(View.GONE);
        delegate.cardLoader.load();
    }
}
