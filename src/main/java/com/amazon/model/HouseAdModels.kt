/*
 * Value types for house ads: the request sent for an ad, the decision that comes back, the ad that
 * is served and the events tracked about it.
 */
package com.amazon.model

enum class AdFormat { BANNER, INTERSTITIAL }

/** How the asset is shown; an unknown or missing name is HTML, which a WebView shows as it is. */
enum class CreativeType {
    HTML, IMAGE;

    companion object {
        /**
         * Matching trims and ignores case, so " image " gives IMAGE, while null or "video" gives
         * HTML.
         */
        fun from(name: String?): CreativeType =
            values().firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) } ?: HTML
    }
}

data class HouseAd(
    val adId: String,
    val placementId: String,
    val format: AdFormat,
    val creativeType: CreativeType,
    val assetUrl: String,
    val clickUrl: String,
    val backgroundColor: String?,
    val ttlSeconds: Int,
    val bannerRefreshSeconds: Int,
    val closeDelaySeconds: Int,
    val backEnabled: Boolean,
)

/**
 * Sealed, so a when over it, as in HouseBannerView, has to cover both Fill and NoFill.
 */
sealed class HouseAdDecision {
    data class Fill(val ad: HouseAd) : HouseAdDecision()
    data class NoFill(val reason: String) : HouseAdDecision()
}

data class HouseAdRequest(
    val appId: String,
    val placementId: String,
    val format: AdFormat,
    val requestedPrice: Double,
    val price: Double,
    val locale: String,
    val appVersion: String,
    val sdkVersion: String,
    val installId: String,
    val test: Boolean,
    val advertisingId: String?,
    val ipHint: String?,
    val countryHint: String?,
)

enum class HouseAdEventType { IMPRESSION, CLICK, CLOSE, ERROR }

/**
 * errorMessage defaults to null, so only ERROR events need to pass it.
 */
data class HouseAdEvent(
    val packageName: String,
    val adId: String?,
    val placementId: String,
    val eventType: HouseAdEventType,
    val errorMessage: String? = null,
    val advertisingId: String?,
)
