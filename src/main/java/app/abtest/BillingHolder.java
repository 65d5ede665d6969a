package app.abtest;

import com.android.billingclient.api.BillingClient;

/**
 * Holds PayController's connection to the store's billing client.
 */
final class BillingHolder {
    BillingClient listener;
}
