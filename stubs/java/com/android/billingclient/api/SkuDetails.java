// Stand-in for Play Billing's SkuDetails: one product as listed in the billing settings file.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.io.Serializable;

public class SkuDetails implements Serializable {
    private final String sku;
    private final String type;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String subscriptionPeriod;

    /**
     * Reads the keys sku, price_micros, currency and period, where Play's SkuDetails JSON uses
     * productId, price_amount_micros, price_currency_code and subscriptionPeriod.
     */
    SkuDetails(JSONObject json) {
        sku = json.optString("sku");
        type = json.optString("type", "subs");
        priceAmountMicros = json.optLong("price_micros");
        priceCurrencyCode = json.optString("currency");
        subscriptionPeriod = json.optString("period");
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        return sku + " " + priceCurrencyCode + " " + priceAmountMicros + " " + subscriptionPeriod;
    }
}
