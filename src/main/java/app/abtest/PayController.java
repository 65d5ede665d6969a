/*
 * Runs purchases through one process-wide BillingClient kept in billingHolder. connect creates and
 * starts the client on demand, loadProducts fills the product list, restorePurchases feeds the
 * purchase history to onPurchaseHistoryResponse, and purchase posts a launcher to the main looper.
 * Results arrive in onPurchasesUpdated, which stores the subscription in PalmViewTracker and
 * passes the result to the listeners. Listeners are the added list plus one screen-set
 * payListener, merged by snapshot so that each is called once per event. Every subscription check
 * defers to PalmViewTracker.
 */
package app.abtest;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.HtrlBmz;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.module.horoscope.sbu.SbuItem;
import com.module.horoscope.widget.PurchaseHistoryListener;
import com.module.horoscope.widget.PurchaseUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's purchase hub: loads the products from the billing client, launches purchases, keeps the
 * purchase state in PalmViewTracker and answers the gates.
 */
public final class PayController implements PurchaseUpdateListener, PurchaseHistoryListener {
    private static PayController instance;

    /**
     * Set from PalmViewTracker during init, so it stays null until init runs.
     */
    public String userTraceId;
    private final BillingHolder billingHolder = new BillingHolder();
    private final List<PayListener> listeners = new ArrayList<>();
    private PayListener payListener;
    private final List<SkuDetails> products = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayController() {
    }

    public static synchronized PayController getInstance() {
        if (instance == null) {
            instance = new PayController();
        }
        return instance;
    }

    /**
     * Checks the stored subscription once billing is available and tells the tracker's listeners.
     */
    public static void apply(SubscriptionInfo subscription) {
        if (subscription != null) {
            // The return value is not used. The record, or null, is then stored, and a null
            // removes the stored one.
            subscription.markCheckedAndIsValid();
        }
        PalmViewTracker.getInstance().setSubscription(subscription);
    }

    /** Connects to the billing client, loads the products and the owned purchases. */
    public void init() {
        // connect must run first, because loadProducts and restorePurchases both use
        // billingHolder.listener, which connect creates.
        connect();
        userTraceId = PalmViewTracker.getInstance().getUserTraceId();
        loadProducts();
        restorePurchases();
        // onPayInit is sent after products and history were read, so listeners see the state they
        // produced.
        for (PayListener listener : snapshot()) {
            listener.onPayInit();
        }
    }

    public void load() {
        init();
    }

    /** Re-reads the owned purchases, and the products if none were loaded yet. */
    public void refresh() {
        connect();
        // Unlike init, products are re-queried only while the list is empty.
        if (products.isEmpty()) {
            loadProducts();
        }
        restorePurchases();
    }

    /** Drops every listener and the billing connection; the next init/refresh reconnects. */
    public void release() {
        listeners.clear();
        payListener = null;
        if (billingHolder.listener != null) {
            // Nulling the client makes the next connect build a new one. The loaded products are
            // kept.
            billingHolder.listener.endConnection();
            billingHolder.listener = null;
        }
    }

    public void addListener(PayListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addPayListener(PayListener listener) {
        addListener(listener);
    }

    /** The one listener a screen sets; it stays besides those added. */
    public void setPayListener(PayListener listener) {
        // Passing null removes the screen listener. Overlap with the added list is resolved later
        // in snapshot.
        payListener = listener;
    }

    public void registerPayView(View view) {
        if (view instanceof PayListener) {
            addListener((PayListener) view);
        }
    }

    public List<SkuDetails> getProducts() {
        // Returns a copy, so callers cannot change the held list.
        return new ArrayList<>(products);
    }

    /**
     * The subscription page's items, one per product in the store's order, the first checked;
     * groupB gives the texts of the "open", "icon" and "lucky" pages.
     */
    public List<SbuItem> generate(boolean groupB) {
        if (products.isEmpty()) {
            // An empty list triggers refresh, which may fill products before the loop. If the list
            // is still empty, the result is empty.
            refresh();
        }
        List<SbuItem> items = new ArrayList<>();
        for (SkuDetails details : products) {
            // items.isEmpty() is true only for the first product, so only the first item is
            // checked. Three products give true, false, false.
            items.add(new SbuItem(items.isEmpty(), details).refresh(groupB));
        }
        return items;
    }

    /** Starts the store's purchase of sku; the result comes back to the listeners. */
    public void purchase(Activity activity, String sku) {
        connect();
        SubscriptionInfo current = PalmViewTracker.getInstance().getSubscription();
        // oldSku is set only for an active subscription to a different product. An active
        // "monthly" buying "yearly" gives "monthly"; the same sku, an expired record, or no record
        // gives null.
        String oldSku = current != null && !current.expired && !current.sspId.equals(sku) ? current.sspId : null;
        // The launch runs on the main looper after connect has been called.
        handler.post(new PurchaseLauncher(billingHolder, sku, oldSku, activity));
    }

    public boolean isAvailable() {
        return billingHolder.listener != null && billingHolder.listener.isReady();
    }

    public boolean isSubscribed() {
        return PalmViewTracker.getInstance().isSubscribed();
    }

    public boolean isPurchased() {
        return isSubscribed();
    }

    public boolean isPaid() {
        return isSubscribed();
    }

    public boolean isUnlocked() {
        return isSubscribed();
    }

    public boolean isResult() {
        return isSubscribed();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> details) {
        if (responseCode == BillingClient.OK && details != null) {
            for (Purchase purchase : details) {
                // Each purchase overwrites the stored subscription in turn, so the last one in the
                // list is the one kept.
                PalmViewTracker.getInstance().setSubscription(SubscriptionInfo.fromPurchase(purchase));
                for (PayListener listener : snapshot()) {
                    // Every listener gets all four forms of the success call for each purchase.
                    listener.onPurchased(purchase);
                    listener.onPurchased((HtrlBmz) purchase);
                    listener.onPurchase(purchase);
                    listener.onPurchaseResult(purchase);
                }
            }
        } else if (responseCode == BillingClient.USER_CANCELED) {
            for (PayListener listener : snapshot()) {
                listener.onCancel();
                listener.onBackPressed();
                listener.onDismiss();
            }
        } else {
            // Any outcome other than success with details or a cancel arrives here, with a text
            // chosen by errorMessage.
            String message = errorMessage(responseCode);
            for (PayListener listener : snapshot()) {
                listener.onPayError(message, responseCode);
                listener.onError(message, responseCode);
                listener.onFailed(message, responseCode);
                listener.onEvent(message, responseCode);
                listener.onValueSaved(message, responseCode);
            }
        }
    }

    /** The store's owned purchases decide the subscription: the latest one, or none (expired). */
    @Override
    public void onPurchaseHistoryResponse(int responseCode, List<HtrlBmz> purchaseHistoryRecordList) {
        if (responseCode != BillingClient.OK) {
            // A failed history query leaves the stored subscription unchanged.
            return;
        }
        HtrlBmz latest = null;
        for (HtrlBmz record : purchaseHistoryRecordList) {
            // Using >= lets a later record with an equal purchase time win, so among ties the last
            // one in the list is kept.
            if (latest == null || record.getPurchaseTime() >= latest.getPurchaseTime()) {
                latest = record;
            }
        }
        SubscriptionInfo stored = PalmViewTracker.getInstance().getSubscription();
        if (latest != null) {
            PalmViewTracker.getInstance().setSubscription(SubscriptionInfo.fromPurchase(latest));
        } else if (stored != null && !stored.expired) {
            PalmViewTracker.getInstance().setSubscription(SubscriptionInfo.expired(stored));
        }
    }

    private void connect() {
        if (billingHolder.listener == null) {
            Context context = AppContextHolder.getContext();
            // The client reports purchase updates back to this controller's onPurchasesUpdated.
            billingHolder.listener = new BillingClient(context, this::onPurchasesUpdated);
        }
        // A client that is not ready is started again, including an existing client that dropped
        // its connection.
        if (!billingHolder.listener.isReady()) {
            billingHolder.listener.startConnection();
        }
    }

    private void loadProducts() {
        products.clear();
        // clear followed by addAll replaces the list. onItemsLoaded is sent only when the query
        // returned something.
        products.addAll(billingHolder.listener.querySkuDetails());
        if (!products.isEmpty()) {
            for (PayListener listener : snapshot()) {
                listener.onItemsLoaded();
            }
        }
    }

    private void restorePurchases() {
        // History is read only when the client is already ready; otherwise the stored subscription
        // stays as it is.
        if (billingHolder.listener.isReady()) {
            onPurchaseHistoryResponse(BillingClient.OK, billingHolder.listener.queryPurchaseHistory());
        }
    }

    private List<PayListener> snapshot() {
        // Added listeners keep their order, and payListener goes last unless it was also added.
        List<PayListener> all = new ArrayList<>(listeners);
        if (payListener != null && !all.contains(payListener)) {
            all.add(payListener);
        }
        return all;
    }

    private static String errorMessage(int code) {
        switch (code) {
            case BillingClient.SERVICE_UNAVAILABLE:
                return "service_unavailable";
            case BillingClient.ITEM_UNAVAILABLE:
                return "item_unavailable";
            case BillingClient.ITEM_ALREADY_OWNED:
                return "item_already_owned";
            // Any code other than the three listed gets the generic "error" text.
            default:
                return "error";
        }
    }
}
