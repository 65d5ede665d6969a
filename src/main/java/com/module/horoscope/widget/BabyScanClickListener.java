/*
 * Forwards every click on the view it is attached to to the head layout's retryMom method,
 * whichever view was clicked.
 */
package com.module.horoscope.widget;

import android.view.View;

final class BabyScanClickListener implements View.OnClickListener {

    private BabyScanHeadLayout headLayout;

    BabyScanClickListener(BabyScanHeadLayout headLayout) {
        this.headLayout = headLayout;
    }

    @Override
    public final void onClick(View view) {
        headLayout.retryMom();
    }
}
