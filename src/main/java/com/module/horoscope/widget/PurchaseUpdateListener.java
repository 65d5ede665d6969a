/*
 * Receives an int response code plus a list of billing-client Purchase objects.
 */
package com.module.horoscope.widget;

import java.util.List;

public interface PurchaseUpdateListener {

    void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.Purchase> details);
}
