// Stand-in for Play Billing's Purchase: a purchase the stand-in client completed (only on a test's call).
package com.android.billingclient.api;

import org.json.JSONException;

public class Purchase extends HtrlBmz {
    public Purchase(String originalJson) throws JSONException {
        super(originalJson);
    }
}
