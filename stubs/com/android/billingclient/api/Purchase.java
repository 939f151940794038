/* Stand-in for Google Play Billing, which needs the Play Store: it answers unpaid. It connects, answers product details for the ids it is asked, owns nothing, and a purchase flow ends cancelled; only a test's own call (markPurchased) makes a product owned. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A purchase that a test marked: bought, not yet acknowledged. */
public class Purchase {
    private final String productId;
    private final String productType;

    Purchase(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    /**
     * Stays false even in purchases queried after acknowledgePurchase, while the Play Billing
     * library then reports true.
     */
    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return productType + ":" + productId;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
