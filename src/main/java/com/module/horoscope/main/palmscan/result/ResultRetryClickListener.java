package com.module.horoscope.main.palmscan.result;

import android.view.View;

import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.ui.core.delegate.CoreDelegate;

/**
 * Forwards a click on the summary's retry view to the parent delegate.
 */
final class ResultRetryClickListener implements View.OnClickListener {

    private PalmSingleResultDelegate palmDelegate;

    ResultRetryClickListener(PalmSingleResultDelegate palmDelegate) {
        this.palmDelegate = palmDelegate;
    }

    /**
     * Casts the parent fragment to CoreDelegate, so this delegate must be hosted inside one or the
     * click throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((CoreDelegate) palmDelegate.getParentFragment()).popTo(PalmScanDelegate.class);
    }
}
