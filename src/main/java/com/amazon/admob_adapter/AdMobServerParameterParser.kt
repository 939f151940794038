/*
 * Turns the Bundle given to the AdMob custom event into AdMobServerParameters. Every non-blank
 * string extra is collected first, then key=value pairs from the "parameter" string overwrite
 * them, and bare leading tokens fill placementId and price when no key set them. Missing numbers
 * and appVersion fall back to defaults, while a blank placementId throws.
 */
package com.amazon.admob_adapter

import android.os.Bundle
import com.amazon.model.AdFormat
import java.util.Locale

internal object AdMobServerParameterParser {

    fun parse(bundle: Bundle?): AdMobServerParameters {
        // Insertion-ordered map where later writes replace earlier ones, so parameter-string pairs
        // win over same-named extras.
        val all = LinkedHashMap<String, String>()

        var rawParam = bundle?.getString("parameter") ?: ""
        rawParam = rawParam.trim()

        if (bundle != null) {
            bundle.keySet()?.forEach { key ->
                val value = bundle.getString(key)
                // Null or blank extras are skipped so they never shadow the defaults below.
                if (!value.isNullOrBlank()) {
                    all[key] = value
                }
            }
        }

        rawParam.split(*charArrayOf())
            .mapNotNull { s ->
                val eq = s.indexOf('=')
                // eq <= 0 drops pieces with no '=' or an empty key, such as "=5"; "price = 1.5"
                // yields ("price", "1.5").
                if (eq <= 0) {
                    null
                } else {
                    val k = s.substring(0, eq).trim()
                    val v = s.substring(eq + 1).trim()
                    Pair(k, v)
                }
            }
            .forEach { (k, v) -> all[k] = v }

        // Positional fallback runs only without a placementId key: the first token becomes
        // placementId, a second '='-free token becomes price unless price exists, and a first
        // token containing '=' disables it.
        if (!all.containsKey("placementId") && !rawParam.isBlank()) {
            val tokens = rawParam.split(*charArrayOf())
                .map { it.trim() }
                .filter { !it.isBlank() }
            if (!tokens.isEmpty() && !tokens.first().contains('=')) {
                all["placementId"] = tokens.first()
                if (tokens.size >= 2 && !tokens[1].contains('=') && !all.containsKey("price")) {
                    all["price"] = tokens[1]
                }
            }
        }

        var baseUrl = all["baseUrl"]?.trim()
        // A blank baseUrl is normalized to null.
        if (baseUrl != null && baseUrl.isBlank()) baseUrl = null

        val placementId = all["placementId"] ?: ""
        if (placementId.isBlank()) {
            throw IllegalArgumentException("Missing placementId in AdMob custom event parameter")
        }

        var format: AdFormat? = null
        val formatRaw = all["format"]
        if (formatRaw != null) {
            // Unknown format names resolve to null
            format = runCatching { AdFormat.valueOf(formatRaw.uppercase(Locale.ROOT)) }.getOrNull()
        }

        // A non-numeric price such as "abc" becomes 0.0; the timeouts likewise default to 5000 ms.
        val price = all["price"]?.toDoubleOrNull() ?: 0.0
        var appVersion = all["appVersion"] ?: ""
        if (appVersion.isBlank()) appVersion = "unknown"

        val connectTimeoutMs = all["connectTimeoutMs"]?.toIntOrNull() ?: 5000
        val readTimeoutMs = all["readTimeoutMs"]?.toIntOrNull() ?: 5000

        return AdMobServerParameters(baseUrl, placementId, format, price, appVersion, connectTimeoutMs, readTimeoutMs)
    }

}
