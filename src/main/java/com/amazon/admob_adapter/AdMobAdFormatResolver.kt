/*
 * Picks a house ad format from an AdMob banner size: 300x250 or larger gives MEDIUM_RECTANGLE, a
 * height of 100 or more gives LARGE_BANNER, and anything else gives BANNER.
 */
package com.amazon.admob_adapter

import com.amazon.model.AdFormat
import com.google.android.gms.ads.AdSize

internal object AdMobAdFormatResolver {
    fun fromBannerSize(adSize: AdSize): AdFormat {
        val widthPx = adSize.width
        val heightPx = adSize.height
        return when {
            widthPx >= 300 && heightPx >= 250 -> AdFormat.MEDIUM_RECTANGLE
            heightPx >= 100 -> AdFormat.LARGE_BANNER
            else -> AdFormat.BANNER
        }
    }
}
