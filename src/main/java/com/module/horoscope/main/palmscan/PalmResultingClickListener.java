/*
 * On click, passes the current view pager index to a static call and starts a purchase for one
 * subscription item.
 */
package com.module.horoscope.main.palmscan;

import android.view.View;

import com.module.horoscope.util.ClickUtils;

import app.abtest.PayController;

/**
 * 点击后发起购买
 */
final class PalmResultingClickListener implements View.OnClickListener {

    private PalmResultingDelegate delegate;

    PalmResultingClickListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        android.arch.lifecycle.zkjaEeH.wJmWFKt(delegate.viewPager.getCurrentItem());
        PayController.getInstance()
                .purchase(delegate.getHostActivity(), ClickUtils.getSbuItem(com.amazon.utils.LrKqGtc.MMqIfDd("sbu") ? "M" : "Y")
                        .getSkuDetails()
                        .getSku());
    }
}
