/* Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here: no ad service is rebuilt. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
