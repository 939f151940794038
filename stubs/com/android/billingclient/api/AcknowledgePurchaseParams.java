/* Stand-in for Google Play Billing, which needs the Play Store: it answers unpaid. It connects, answers product details for the ids it is asked, owns nothing, and a purchase flow ends cancelled; only a test's own call (markPurchased) makes a product owned. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private final String purchaseToken;

    AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds even with no token set, while the Play Billing builder throws in that case.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
