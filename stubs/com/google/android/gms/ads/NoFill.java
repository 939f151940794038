/* Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here: no ad service is rebuilt. */
package com.google.android.gms.ads;

/** The one answer of this stand-in to a full-screen ad load. */
public final class NoFill {
    private NoFill() {
    }

    public static void answer(AdLoadCallback<?> callback) {
        MobileAds.noFill(() -> callback.onAdFailedToLoad(MobileAds.noFillError()));
    }
}
