/*
 * Adapts a house interstitial to AdMob's mediation interstitial contract through one
 * HouseInterstitialController per instance. load preloads the ad and turns a no-fill into AdError
 * 1001 and an error into 1002. A fill becomes a success call, and the callback it returns is kept.
 * showAd launches the prepared ad with a listener that forwards open, impression, click and close
 * events to that callback. Because the controller gives up its prepared ad on show, a second
 * showAd on the same instance reports error 1003.
 */
package com.amazon.admob_adapter

import android.content.Context
import com.amazon.HouseAdsSdk
import com.amazon.HouseInterstitialController
import com.amazon.HouseInterstitialLifecycleListener
import com.amazon.internal.HouseAdsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

internal class AdMobHouseInterstitialAd(
    private val sdk: HouseAdsSdk,
    private val placementId: String,
    private val price: Double,
    private val loadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
) : MediationInterstitialAd {

    /**
     * Each adapter instance owns its controller, so its prepared ad slot is not shared with other
     * instances.
     */
    private val controller = HouseInterstitialController(sdk)
    private var mediationInterstitialAdCallback: MediationInterstitialAdCallback? = null

    fun load(context: Context) {
        HouseAdsLogger.admob(
            "interstitial.load(placementId=$placementId, price=$price)"
        )
        // On a failed request the controller already calls sdk.trackError before onError, so the
        // failure is both tracked by the SDK and logged here.
        controller.preload(
            context = context,
            placementId = placementId,
            bidValue = price,
            onNoFill = { reason ->
                HouseAdsLogger.admob(
                    "interstitial.noFill(placementId=$placementId, reason=$reason)"
                )
                loadCallback.onFailure(AdError(1001, reason, "com.amazon.houseads.admob"))
            },
            onError = { throwable ->
                HouseAdsLogger.admobWarn(
                    "interstitial.error(placementId=$placementId): ${throwable.message}",
                    throwable
                )
                loadCallback.onFailure(
                    AdError(
                        1002,
                        throwable.message ?: "interstitial_request_failed",
                        "com.amazon.houseads.admob"
                    )
                )
            },
            onSuccess = {
                HouseAdsLogger.admob("interstitial.loaded(placementId=$placementId)")
                mediationInterstitialAdCallback = loadCallback.onSuccess(this)
            }
        )
    }

    override fun showAd(context: Context) {
        HouseAdsLogger.admob("interstitial.show(placementId=$placementId)")
        // An exception from starting the activity is not caught by show or here; it propagates out
        // of showAd after the controller removes the registry entry.
        val shown = controller.show(
            context = context,
            listener = object : HouseInterstitialLifecycleListener {
                // Each listener method reaches AdMob through a safe call, so events are dropped if
                // load never reached onSuccess.
                override fun onOpened() {
                    HouseAdsLogger.admob("interstitial.opened(placementId=$placementId)")
                    mediationInterstitialAdCallback?.onAdOpened()
                }

                override fun onImpression() {
                    HouseAdsLogger.admob("interstitial.impression(placementId=$placementId)")
                    mediationInterstitialAdCallback?.reportAdImpression()
                }

                override fun onClick() {
                    HouseAdsLogger.admob("interstitial.click(placementId=$placementId)")
                    mediationInterstitialAdCallback?.reportAdClicked()
                }

                override fun onClosed() {
                    HouseAdsLogger.admob("interstitial.closed(placementId=$placementId)")
                    mediationInterstitialAdCallback?.onAdClosed()
                }
            }
        )
        // false means nothing was prepared or the prepared ad had expired; the mediation layer
        // is told that the show failed.
        if (!shown) {
            HouseAdsLogger.admobWarn(
                "interstitial.show skipped: not prepared for placementId=$placementId"
            )
            // If load never succeeded the callback is null, and the show failure reaches AdMob
            // only through the warning log above.
            mediationInterstitialAdCallback?.onAdFailedToShow(
                AdError(1003, "interstitial_not_prepared", "com.amazon.houseads.admob")
            )
        }
    }
}
