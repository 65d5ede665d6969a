/*
 * Holds one subscription's state as read from JSON, and keeps the source object for later copies.
 * parse sets every field from that object. fromPurchase and expired build new instances by parsing
 * fresh JSON, so stored instances are left unchanged.
 */
package app.abtest;

import org.json.JSONObject;

final class SubscriptionInfo {
    public boolean expired;
    public String sspId;
    private JSONObject json;
    private int cancelReason;
    private boolean autoRenewing;
    public boolean checkState;
    private String checkFailMsg;
    private int paymentState;
    private int purchaseType;

    /**
     * Missing keys fall back to empty strings, false and 0, so a partial object still parses.
     */
    public final void parse(JSONObject json) {
        this.json = json;
        this.sspId = json.optString("ssp_id");
        this.autoRenewing = json.optBoolean("auto_renewing");
        this.cancelReason = json.optInt("cancel_reason");
        this.checkState = json.optBoolean("check_state");
        this.checkFailMsg = json.optString("check_fail_msg");
        this.expired = json.optBoolean("is_expired");
        this.paymentState = json.optInt("payment_state");
        this.purchaseType = json.optInt("purchase_type");
    }

    /** The subscription a store purchase gives: its sku, renewing, paid and not expired. */
    static SubscriptionInfo fromPurchase(com.android.billingclient.api.HtrlBmz purchase) {
        SubscriptionInfo info = new SubscriptionInfo();
        try {
            JSONObject source = new JSONObject(purchase.getOriginalJson());
            // check_state and cancel_reason are not set, so they parse as false and 0. order_id
            // stays in the stored JSON, though no field reads it.
            info.parse(new JSONObject().put("ssp_id", purchase.getSku())
                    .put("order_id", purchase.twxjNVS())
                    .put("auto_renewing", source.optBoolean("autoRenewing"))
                    .put("is_expired", false)
                    .put("payment_state", 1));
        } catch (org.json.JSONException e) {
            // Malformed original purchase JSON surfaces as an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return info;
    }

    /** The same subscription, marked expired. */
    static SubscriptionInfo expired(SubscriptionInfo stored) {
        SubscriptionInfo info = new SubscriptionInfo();
        try {
            // Copying through toString leaves the stored object's JSON unchanged. stored must
            // already have been parsed, or its json is null.
            info.parse(new JSONObject(stored.json.toString()).put("is_expired", true));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return info;
    }

    public final JSONObject getJson() {
        return this.json;
    }

    /**
     * Sets checkState even for an expired subscription, then returns true only when it is not
     * expired.
     */
    public final boolean markCheckedAndIsValid() {
        this.checkState = true;
        return !this.expired;
    }
}
