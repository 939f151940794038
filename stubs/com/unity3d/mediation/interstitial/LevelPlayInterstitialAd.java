/* Stand-in for the LevelPlay (ironSource) mediation SDK, which cannot be had here: no ad service is rebuilt. */
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.unity3d.mediation.LevelPlay;

/** Never ready: every load ends in onAdLoadFailed with no fill. */
public class LevelPlayInterstitialAd {
    private final String adUnitId;
    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        LevelPlay.noFill(error -> {
            if (listener != null) {
                listener.onAdLoadFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * Does nothing and calls no listener method, unlike LevelPlay, which displays a loaded ad
     * here.
     */
    public void showAd(Activity activity) {
    }
}
