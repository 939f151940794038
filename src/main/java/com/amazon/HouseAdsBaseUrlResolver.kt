/*
 * Chooses the ads server base URL in priority order. A non-blank explicit argument comes first,
 * then the manifest meta-data under META_BASE_URL, then a built-in default; the first two are
 * trimmed and lose one trailing slash.
 */
package com.amazon

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

internal object HouseAdsBaseUrlResolver {
    const val META_BASE_URL = "com.amazon.BASE_URL"

    fun resolve(context: Context, explicitBaseUrl: String? = null): String {
        val explicit = explicitBaseUrl?.trim().orEmpty()
        if (explicit.isNotBlank()) {
            // removeSuffix drops a single slash, so a value ending in two slashes keeps one.
            return explicit.removeSuffix("/")
        }

        val manifestValue = readApplicationMetaData(context, META_BASE_URL).orEmpty().trim()
        if (manifestValue.isNotBlank()) {
            return manifestValue.removeSuffix("/")
        }

        return "https://ads.example"
    }

    private fun readApplicationMetaData(context: Context, key: String): String? {
        val packageManager = context.packageManager
        // API 33 added the flags-object overload, and older levels use the int-flag call.
        val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        // This is null when the app has no meta-data bundle, or when the key is absent or not a
        // string.
        return applicationInfo.metaData?.getString(key)
    }
}
