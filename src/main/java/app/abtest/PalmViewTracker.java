/*
 * Holds one process-wide subscription record, read from the "subscription" prefs file on first use
 * and written back on every change, and answers whether the user is subscribed. Views are held
 * weakly. When a change flips the subscribed state, registered views implementing
 * LifecycleObserver or ResumeListener are called, and an event goes out on the default EventBus.
 * The same prefs also keep a per-install trace id.
 */
package app.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.ErrorDialogFragments;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * The subscription (VIP) state, kept in prefs, and the VIP views that show it.
 */
public final class PalmViewTracker {
    private static PalmViewTracker instance;

    private final SharedPreferences prefs;
    private final List<WeakReference<View>> views = new ArrayList<>();
    private SubscriptionInfo subscription;

    private PalmViewTracker() {
        prefs = AppContextHolder.getContext().getSharedPreferences("subscription", Context.MODE_PRIVATE);
        String json = prefs.getString("subscription", null);
        if (json != null) {
            try {
                subscription = new SubscriptionInfo();
                // JSON that fails to parse leaves no record, so the user reads as not subscribed.
                subscription.parse(new JSONObject(json));
            } catch (JSONException e) {
                subscription = null;
            }
        }
    }

    public static synchronized PalmViewTracker getInstance() {
        if (instance == null) {
            instance = new PalmViewTracker();
        }
        return instance;
    }

    public boolean isSubscribed() {
        // Subscribed means a record exists and its expired flag is false, so a null record counts
        // as not subscribed.
        return subscription != null && !subscription.expired;
    }

    public boolean isVip() {
        return isSubscribed();
    }

    public boolean isVipEnabled() {
        return isSubscribed();
    }

    public SubscriptionInfo getSubscription() {
        return subscription;
    }

    void setSubscription(SubscriptionInfo info) {
        // wasVip is read before the swap, so views and the event fire only when the state actually
        // flips. For example, replacing one active record with another active one notifies nobody,
        // while an active record followed by null does notify.
        boolean wasVip = isVip();
        subscription = info;
        if (info == null) {
            prefs.edit().remove("subscription").apply();
        } else {
            prefs.edit().putString("subscription", info.getJson().toString()).apply();
        }
        if (wasVip != isVip()) {
            notifyViews();
            // The features and horoscope tabs refresh their subscription views on this event.
            EventBus.getDefault().post(new ErrorDialogFragments());
        }
    }

    /** The VIP views redraw their VIP mark. */
    private void notifyViews() {
        // Loops over a copy, so a callback that registers or unregisters views does not disturb
        // the loop. A collected view gives null, which passes neither instanceof check.
        for (WeakReference<View> ref : new ArrayList<>(views)) {
            View view = ref.get();
            if (view instanceof LifecycleObserver) {
                ((LifecycleObserver) view).onChanged();
            }
            if (view instanceof ResumeListener) {
                ((ResumeListener) view).onResume();
            }
        }
    }

    String getUserTraceId() {
        String id = prefs.getString("user_trace_id", null);
        if (id == null) {
            // Created once and persisted, so every later call returns the same id.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_trace_id", id).apply();
        }
        return id;
    }

    /** Tells the callback the startup mode now that the subscription state is read. */
    public void addListener(StartupLogCallback callback) {
        callback.logStartupMode();
    }

    public void register(View view) {
        // A view already present, compared by identity in contains, is not added twice.
        if (view != null && !contains(view)) {
            views.add(new WeakReference<>(view));
        }
    }

    public void unregister(View view) {
        Iterator<WeakReference<View>> it = views.iterator();
        while (it.hasNext()) {
            View v = it.next().get();
            // Also prunes entries whose view was collected, so unregister(null) removes only those
            // dead entries.
            if (v == null || v == view) {
                it.remove();
            }
        }
    }

    public void untrack(View view) {
        unregister(view);
    }

    /** True while a VIP view is registered. */
    public boolean isTracking() {
        // Dead entries are pruned first, so a collected view does not keep tracking true.
        unregister(null);
        return !views.isEmpty();
    }

    private boolean contains(View view) {
        for (WeakReference<View> ref : views) {
            if (ref.get() == view) return true;
        }
        return false;
    }
}
