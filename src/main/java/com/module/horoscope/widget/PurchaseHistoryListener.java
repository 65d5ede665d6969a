/*
 * Receives an int response code together with a list of billing-client HtrlBmz records.
 */
package com.module.horoscope.widget;

import java.util.List;

public interface PurchaseHistoryListener {

    void onPurchaseHistoryResponse(
            int responseCode,
            List<com.android.billingclient.api.HtrlBmz> purchaseHistoryRecordList
    );
}
