/* Stand-in for Google Play Billing, which needs the Play Store: it answers unpaid. It connects, answers product details for the ids it is asked, owns nothing, and a purchase flow ends cancelled; only a test's own call (markPurchased) makes a product owned. */
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private final String productType;

    QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
