/* Stand-in for Google Play Billing, which needs the Play Store: it answers unpaid. It connects, answers product details for the ids it is asked, owns nothing, and a purchase flow ends cancelled; only a test's own call (markPurchased) makes a product owned. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A product as the store lists it: one yearly offer and one one-time price, named by its id. */
public class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Gives a subscription offer whatever the product's type, while the Play Billing library gives
     * null for a one-time product.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return Collections.singletonList(new SubscriptionOfferDetails(productId));
    }

    /**
     * Never null here, while the Play Billing library gives null for a subscription.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public static class SubscriptionOfferDetails {
        private final String productId;

        SubscriptionOfferDetails(String productId) {
            this.productId = productId;
        }

        public String getOfferToken() {
            return "offer:" + productId;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase());
        }
    }

    public static class PricingPhase {
        public String getFormattedPrice() {
            return "$9.99";
        }
    }

    public static class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "$19.99";
        }
    }
}
