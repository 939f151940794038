/*
 * Converts SDK requests and events into JSON bodies and turns an ad-decision response back into
 * model objects using org.json. parseDecision treats any status other than "fill" as no-fill. For
 * a fill it builds a HouseAd whose asset and click URLs are made absolute against the base URL by
 * resolveUrl.
 */
package com.amazon.net

import com.amazon.model.AdFormat
import com.amazon.model.CreativeType
import com.amazon.model.HouseAd
import com.amazon.model.HouseAdDecision
import com.amazon.model.HouseAdEvent
import com.amazon.model.HouseAdRequest
import org.json.JSONObject

object JsonUtil {
    /**
     * org.json's put with a null value removes the key, so null request fields are left out of the
     * body instead of being sent as null.
     */
    fun requestToJson(request: HouseAdRequest): String = JSONObject()
        .put("appId", request.appId)
        .put("placementId", request.placementId)
        .put("format", request.format.name)
        .put("requestedPrice", request.requestedPrice)
        .put("price", request.price)
        .put("locale", request.locale)
        .put("appVersion", request.appVersion)
        .put("sdkVersion", request.sdkVersion)
        .put("installId", request.installId)
        .put("test", request.test)
        .put("advertisingId", request.advertisingId)
        .put("ipHint", request.ipHint)
        .put("countryHint", request.countryHint)
        .toString()

    /**
     * The event's packageName is sent under "appId" and errorMessage under "detail"; null values
     * are omitted as in requestToJson.
     */
    fun eventToJson(event: HouseAdEvent): String = JSONObject()
        .put("appId", event.packageName)
        .put("adId", event.adId)
        .put("placementId", event.placementId)
        .put("type", event.eventType.name)
        .put("detail", event.errorMessage)
        .put("advertisingId", event.advertisingId)
        .toString()

    /** Resolves a server-relative asset/click path against [baseUrl]. Absolute URLs pass through. */
    private fun resolveUrl(url: String, baseUrl: String): String {
        val trimmed = url.trim()
        if (trimmed.startsWith("http://", ignoreCase = true) ||
            trimmed.startsWith("https://", ignoreCase = true)
        ) return trimmed
        return if (trimmed.startsWith("/")) "${baseUrl.trimEnd('/')}$trimmed"
        else "${baseUrl.trimEnd('/')}/$trimmed"
    }

    fun parseDecision(json: String, baseUrl: String): HouseAdDecision {
        val obj = JSONObject(json)
        // optString returns "" for a missing status, so a response without one is NoFill; the
        // match ignores case, and a missing reason becomes "unknown".
        if (!obj.optString("status").equals("fill", ignoreCase = true)) {
            return HouseAdDecision.NoFill(
                obj.optString("reason", "unknown"),
            )
        }
        // getString throws JSONException on a missing required key, and valueOf needs an exact
        // enum name; either exception reaches requestAd's runCatching as a failure.
        val ad = HouseAd(
            adId = obj.getString("adId"),
            placementId = obj.getString("placementId"),
            format = AdFormat.valueOf(obj.getString("format")),
            creativeType = CreativeType.from(obj.optString("creativeType")),
            assetUrl = resolveUrl(obj.getString("assetUrl"), baseUrl),
            clickUrl = resolveUrl(obj.getString("clickUrl"), baseUrl),
            backgroundColor = obj.optString("backgroundColor").ifBlank { null },
            ttlSeconds = obj.optInt("ttlSeconds", 1800),
            bannerRefreshSeconds = obj.optInt("bannerRefreshSeconds", 30),
            closeDelaySeconds = obj.optInt("closeDelaySeconds", 0),
            backEnabled = obj.optBoolean("backEnabled", false),
        )
        return HouseAdDecision.Fill(ad)
    }
}
