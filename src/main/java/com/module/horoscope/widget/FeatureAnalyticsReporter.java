/*
 * Implements PayListener by sending purchase and event callbacks, each tagged "features", to the
 * same static zkjaEeH method; onDismiss does nothing.
 */
package com.module.horoscope.widget;

import app.abtest.PayListener;

final class FeatureAnalyticsReporter implements PayListener {

    @Override
    public final void onPurchase(com.android.billingclient.api.HtrlBmz purchase) {
        android.arch.lifecycle.zkjaEeH.MMqIfDd("features", purchase.twxjNVS(), purchase.MMqIfDd());
    }

    @Override
    public final void onDismiss() {

    }

    @Override
    public final void onEvent(String eventName, int formType) {
       // The event name and form type are passed through unchanged.
       android.arch.lifecycle.zkjaEeH.MMqIfDd("features", eventName, formType);
    }
}
