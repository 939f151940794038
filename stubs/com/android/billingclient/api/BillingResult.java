/* Stand-in for Google Play Billing, which needs the Play Store: it answers unpaid. It connects, answers product details for the ids it is asked, owns nothing, and a purchase flow ends cancelled; only a test's own call (markPurchased) makes a product owned. */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    static BillingResult of(int responseCode) {
        return new BillingResult(responseCode);
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + "}";
    }
}
