/* Stand-in for Google Play Billing, which needs the Play Store: it answers unpaid. It connects, answers product details for the ids it is asked, owns nothing, and a purchase flow ends cancelled; only a test's own call (markPurchased) makes a product owned. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
