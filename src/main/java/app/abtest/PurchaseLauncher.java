/*
 * Runnable holding an activity, a sku and an old sku. run passes sku and then oldSku through a
 * chain of calls on the billing library's wJmWFKt type. It then hands the resulting value, with
 * the activity, to the owner's listener to launch the billing flow.
 */
package app.abtest;

import android.app.Activity;

import java.util.ArrayList;

final class PurchaseLauncher implements Runnable {
    private BillingHolder owner;
    private String oldSku;
    private String sku;
    private Activity activity;
    private ArrayList skus;

    PurchaseLauncher(BillingHolder billingHolder, String sku, String oldSku, Activity activity) {
        this.owner = billingHolder;
        this.skus = null;
        this.sku = sku;
        this.oldSku = oldSku;
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.wJmWFKt build = com.android.billingclient.api.wJmWFKt.wOoSAXN().MMqIfDd(this.sku).twxjNVS(this.oldSku).MMqIfDd();
        this.owner.listener.launchBillingFlow(this.activity, build);
    }
}
