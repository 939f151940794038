/*
 * Holds a base URL metadata key constant and passes base URL resolution, with an optional explicit
 * URL, to HouseAdsBaseUrlResolver.
 */
package com.amazon.admob_adapter

import android.content.Context
import com.amazon.HouseAdsBaseUrlResolver

internal object AdMobDefaultConfig {

    const val META_BASE_URL = "com.amazon.BASE_URL"

    fun resolveBaseUrl(
        context: Context,
        explicitBaseUrl: String?,
    ): String? = HouseAdsBaseUrlResolver.resolve(context, explicitBaseUrl)
}
