// Stand-in for Play Billing's purchase record (scrambled name): order id, token, sku and its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class HtrlBmz {
    private final String originalJson;
    private final JSONObject json;

    HtrlBmz(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    /** Order id. */
    public String twxjNVS() {
        return json.optString("orderId");
    }

    /** Purchase token. */
    public String MMqIfDd() {
        return json.optString("purchaseToken");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
