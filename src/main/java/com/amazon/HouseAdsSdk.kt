/*
 * Turns a Context plus the fixed HouseAdsSdkConfig into ad requests and tracking events, and hands
 * them to HouseAdRepository for delivery. Each public method first calls HouseAdsLogger.syncWith
 * with the context. It then fills the package name and an advertising identifier resolved afresh
 * on each call. Only requestAd reports an outcome, through its callback; the tracking methods
 * return nothing.
 */
package com.amazon

import android.content.Context
import com.amazon.internal.HouseAdsLogger
import com.amazon.model.AdFormat
import com.amazon.model.HouseAdDecision
import com.amazon.model.HouseAdEvent
import com.amazon.model.HouseAdEventType
import com.amazon.model.HouseAdRequest
import com.amazon.net.HouseAdRepository
import java.util.Locale

/**
 * Convenience wrapper around [HouseAdRepository] with a stable configuration and helper methods.
 */
class HouseAdsSdk(
    internal val config: HouseAdsSdkConfig,
    private val repository: HouseAdRepository = HouseAdRepository(config),
) {
    fun requestAd(
        context: Context,
        placementId: String,
        format: AdFormat,
        floorPrice: Double,
        callback: (Result<HouseAdDecision>) -> Unit,
    ) {
        HouseAdsLogger.syncWith(context)
        // installId and advertisingId can carry the same value. This happens when no provider is
        // configured and the background lookup has not yet stored an advertising ID, since
        // AdvertisingIdCache then returns the install ID.
        val request = HouseAdRequest(
            appId = context.packageName,
            placementId = placementId,
            format,
            floorPrice,
            floorPrice,
            locale = Locale.getDefault().toLanguageTag(),
            appVersion = config.appVersion,
            sdkVersion = config.sdkVersion,
            installId = InstallIdProvider.get(context),
            test = config.testMode,
            advertisingId = resolveAdvertisingId(context),
            ipHint = config.ipHintProvider?.invoke(),
            countryHint = config.countryHintProvider?.invoke(),
        )

        // The callback is passed through unchanged, so the thread it runs on is decided by the
        // repository.
        repository.requestAd(request, callback)
    }

    /**
     * The impression, click and close trackers differ only in eventType.
     */
    fun trackImpression(context: Context, adId: String, placementId: String) {
        HouseAdsLogger.syncWith(context)
        repository.sendEvent(
            HouseAdEvent(
                packageName = context.packageName,
                adId = adId,
                placementId = placementId,
                eventType = HouseAdEventType.IMPRESSION,
                advertisingId = resolveAdvertisingId(context),
            ),
        )
    }

    fun trackClick(context: Context, adId: String, placementId: String) {
        HouseAdsLogger.syncWith(context)
        repository.sendEvent(
            HouseAdEvent(
                packageName = context.packageName,
                adId = adId,
                placementId = placementId,
                eventType = HouseAdEventType.CLICK,
                advertisingId = resolveAdvertisingId(context),
            ),
        )
    }

    fun trackClose(context: Context, adId: String, placementId: String) {
        HouseAdsLogger.syncWith(context)
        repository.sendEvent(
            HouseAdEvent(
                packageName = context.packageName,
                adId = adId,
                placementId = placementId,
                eventType = HouseAdEventType.CLOSE,
                advertisingId = resolveAdvertisingId(context),
            ),
        )
    }

    /**
     * adId is optional here, unlike in the other trackers, so failures before any ad is known can
     * still be reported. detail travels as errorMessage.
     */
    fun trackError(context: Context, placementId: String, detail: String, adId: String? = null) {
        HouseAdsLogger.syncWith(context)
        repository.sendEvent(
            HouseAdEvent(
                packageName = context.packageName,
                adId = adId,
                placementId = placementId,
                eventType = HouseAdEventType.ERROR,
                errorMessage = detail,
                advertisingId = resolveAdvertisingId(context),
            ),
        )
    }

    private fun resolveAdvertisingId(context: Context): String? {
        // A configured provider is asked first. If it is missing or returns null, the cache is
        // used, which may start its one-time lookup and may return the install ID.
        return config.advertisingIdProvider?.invoke() ?: AdvertisingIdCache.getOrStart(context)
    }
}
