/*
 * Adapts a house banner to AdMob's mediation banner contract. load creates a HouseBannerView sized
 * to the requested AdSize and loads it with auto refresh off. A no-fill or an error becomes an
 * AdMob load failure, while a rendered ad reports success and keeps the callback AdMob returns.
 * Later impressions and clicks are forwarded through that callback.
 */
package com.amazon.admob_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.amazon.HouseAdsSdk
import com.amazon.HouseBannerView
import com.amazon.internal.HouseAdsLogger
import com.amazon.model.AdFormat
import com.amazon.model.HouseAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

internal class AdMobHouseBannerAd(
    private val sdk: HouseAdsSdk,
    private val placementId: String,
    private val format: AdFormat,
    private val price: Double,
    private val adSize: AdSize,
    private val loadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
) : MediationBannerAd {

    /**
     * lateinit: getView throws if AdMob asks for the view before load has run.
     */
    private lateinit var bannerView: HouseBannerView
    private var mediationBannerAdCallback: MediationBannerAdCallback? = null

    /**
     * Returns the same view instance that load created and sized.
     */
    override fun getView(): View = bannerView

    fun load(context: Context) {
        HouseAdsLogger.admob(
            "banner.load(placementId=$placementId, price=$price, format=$format)"
        )
        bannerView = HouseBannerView(context)
        // Pixel sizes come from the AdSize, so the view fills exactly the slot AdMob asked for.
        bannerView.layoutParams = ViewGroup.LayoutParams(
            adSize.getWidthInPixels(context),
            adSize.getHeightInPixels(context)
        )

        // Codes 1001 and 1002 separate a no-fill from a failed request in the AdError passed to
        // AdMob; a failed request with no message uses "banner_request_failed".
        bannerView.load(
            sdk = sdk,
            placementId = placementId,
            format = format,
            bidValue = price,
            autoRefreshEnabled = false,
            onNoFill = { reason ->
                HouseAdsLogger.admob("banner.noFill(placementId=$placementId, reason=$reason)")
                loadCallback.onFailure(AdError(1001, reason, "com.amazon.houseads.admob"))
            },
            onError = { throwable ->
                HouseAdsLogger.admobWarn(
                    "banner.error(placementId=$placementId): ${throwable.message}",
                    throwable
                )
                loadCallback.onFailure(
                    AdError(1002, throwable.message ?: "banner_request_failed", "com.amazon.houseads.admob")
                )
            },
            renderListener = object : HouseBannerView.RenderListener {
                override fun onLoaded(ad: HouseAd) {
                    HouseAdsLogger.admob(
                        "banner.loaded(adId=${ad.adId}, placementId=${ad.placementId})"
                    )
                    // onSuccess returns the callback used for all later reporting; until it is
                    // set, the safe calls below drop impression and click events.
                    mediationBannerAdCallback = loadCallback.onSuccess(this@AdMobHouseBannerAd)
                }

                override fun onImpression(ad: HouseAd) {
                    HouseAdsLogger.admob("banner.impression(adId=${ad.adId})")
                    mediationBannerAdCallback?.reportAdImpression()
                }

                override fun onClick(ad: HouseAd) {
                    HouseAdsLogger.admob("banner.click(adId=${ad.adId})")
                    // One click is reported to AdMob both as a click and as the ad being opened.
                    mediationBannerAdCallback?.reportAdClicked()
                    mediationBannerAdCallback?.onAdOpened()
                }
            }
        )
    }
}
