/*
 * Reacts to purchase results on the result page. Success and failure each pass the current view
 * pager index to a static call; success also posts an AdInfo for "palm scan" with -1 on the
 * default EventBus, and cancel does nothing.
 */
package com.module.horoscope.main.palmscan;

import com.android.billingclient.api.HtrlBmz;
import com.module.horoscope.ad.AdInfo;

import app.abtest.PayListener;

final class PalmResultingCallback implements PayListener {

    private PalmResultingDelegate delegate;

    PalmResultingCallback(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel() {
        // Do nothing
    }

    @Override
    public final void onPurchased(HtrlBmz purchase) {
        android.arch.lifecycle.zkjaEeH.YscCMZM(delegate.viewPager.getCurrentItem());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdInfo("palm scan", -1));
    }

    @Override
    public final void onFailed(String error, int code) {
        android.arch.lifecycle.zkjaEeH.HtrlBmz(delegate.viewPager.getCurrentItem());
    }
}
