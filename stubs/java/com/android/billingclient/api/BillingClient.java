// Stand-in for Play Billing's BillingClient: lists products from a settings file, owns nothing until a test completes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Products come from the file named by the system property {@code billing.products}, else from the
 * app asset {@code billing_products.json} (a JSON array of {sku, type, price_micros, currency, period}).
 * A billing flow stays pending: only {@link #completePendingPurchaseForTest()} or
 * {@link #cancelPendingPurchaseForTest()}, called by a test, ends it.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;

    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient pendingClient;
    private static wJmWFKt pendingParams;
    private static int orderCount;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /**
     * Connects at once and returns OK. Play Billing's startConnection is asynchronous and reports
     * setup through a state listener instead.
     */
    public int startConnection() {
        ready = true;
        return OK;
    }

    public void endConnection() {
        ready = false;
        if (pendingClient == this) {
            pendingClient = null;
            pendingParams = null;
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Lists products from the settings file on the calling thread. Play Billing instead queries
     * Google Play asynchronously for the skus asked for.
     */
    public List<SkuDetails> querySkuDetails() {
        List<SkuDetails> list = new ArrayList<>();
        if (!ready) return list;
        try {
            JSONArray array = new JSONArray(readSettings());
            for (int i = 0; i < array.length(); i++) {
                list.add(new SkuDetails(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            list.clear();
        }
        return list;
    }

    public List<Purchase> queryPurchases() {
        synchronized (owned) {
            return ready ? new ArrayList<>(owned) : new ArrayList<Purchase>();
        }
    }

    /**
     * History here equals the owned list, whereas Play Billing's history also keeps purchases that
     * are no longer owned, such as consumed ones.
     */
    public List<HtrlBmz> queryPurchaseHistory() {
        return new ArrayList<HtrlBmz>(queryPurchases());
    }

    /**
     * Opens no Google Play purchase screen, unlike Play Billing. A valid request only waits as
     * pending.
     */
    public int launchBillingFlow(Activity activity, wJmWFKt params) {
        int code;
        if (!ready) {
            code = SERVICE_UNAVAILABLE;
        } else if (find(params.getSku()) == null) {
            code = ITEM_UNAVAILABLE;
        } else if (isOwned(params.getSku())) {
            code = ITEM_ALREADY_OWNED;
        } else {
            pendingClient = this;
            pendingParams = params;
            return OK;
        }
        listener.onPurchasesUpdated(code, null);
        return code;
    }

    /** The sku of the billing flow waiting for a test, or null. */
    public static String getPendingSkuForTest() {
        return pendingParams == null ? null : pendingParams.getSku();
    }

    /** Test hook: completes the pending billing flow as paid and tells its client's listener. */
    public static Purchase completePendingPurchaseForTest() throws JSONException {
        BillingClient client = pendingClient;
        wJmWFKt params = pendingParams;
        if (client == null) return null;
        pendingClient = null;
        pendingParams = null;
        JSONObject json = new JSONObject()
                .put("orderId", "GPA.0000-" + (++orderCount))
                .put("packageName", client.context.getPackageName())
                .put("productId", params.getSku())
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("autoRenewing", true);
        Purchase purchase = new Purchase(json.toString());
        synchronized (owned) {
            if (params.getOldSku() != null) {
                for (int i = owned.size() - 1; i >= 0; i--) {
                    if (params.getOldSku().equals(owned.get(i).getSku())) owned.remove(i);
                }
            }
            owned.add(purchase);
        }
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        client.listener.onPurchasesUpdated(OK, list);
        return purchase;
    }

    /** Test hook: the user backs out of the pending billing flow. */
    public static void cancelPendingPurchaseForTest() {
        BillingClient client = pendingClient;
        pendingClient = null;
        pendingParams = null;
        if (client != null) client.listener.onPurchasesUpdated(USER_CANCELED, null);
    }

    /** Test hook: forgets every purchase and pending flow. */
    public static void resetForTest() {
        synchronized (owned) {
            owned.clear();
        }
        pendingClient = null;
        pendingParams = null;
    }

    private boolean isOwned(String sku) {
        for (Purchase p : queryPurchases()) {
            if (p.getSku().equals(sku)) return true;
        }
        return false;
    }

    private SkuDetails find(String sku) {
        for (SkuDetails d : querySkuDetails()) {
            if (d.getSku().equals(sku)) return d;
        }
        return null;
    }

    private String readSettings() throws IOException {
        String path = System.getProperty("billing.products");
        try (InputStream in = path != null ? new FileInputStream(path)
                : context.getAssets().open("billing_products.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
