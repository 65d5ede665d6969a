// Stand-in for Play Billing's BillingFlowParams (scrambled name): the sku to buy and the sku it replaces.
package com.android.billingclient.api;

public class wJmWFKt {
    private String sku;
    private String oldSku;

    private wJmWFKt() {
    }

    public static Builder wOoSAXN() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getOldSku() {
        return oldSku;
    }

    public static class Builder {
        private final wJmWFKt params = new wJmWFKt();

        /** Sets the sku. */
        public Builder MMqIfDd(String sku) {
            params.sku = sku;
            return this;
        }

        /** Sets the sku being replaced. */
        public Builder twxjNVS(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        /** Builds. */
        public wJmWFKt MMqIfDd() {
            return params;
        }
    }
}
