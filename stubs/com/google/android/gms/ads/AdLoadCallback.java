/* Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here: no ad service is rebuilt. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
