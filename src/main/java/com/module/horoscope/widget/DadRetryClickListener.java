/*
 * Forwards a tap on the dad head to retryDad, which clears the dad photo only when mom succeeded
 * and dad failed.
 */
package com.module.horoscope.widget;

import android.view.View;

final class DadRetryClickListener implements View.OnClickListener {
    private BabyScanHeadLayout babyScanHeadLayout;
    DadRetryClickListener(BabyScanHeadLayout layout) {
        this.babyScanHeadLayout = layout;
    }


    @Override
    public final void onClick(View v) {
        this.babyScanHeadLayout.retryDad();
    }
}
