/*
 * Lets view code report ad events by passing a View. Each extension forwards view.context to the
 * matching HouseAdsSdk method.
 */
package com.amazon

import android.view.View

/**
 * Extension helpers that mirror the SDK methods but accept a [View] context.
 */
fun HouseAdsSdk.trackImpression(view: View, adId: String, placementId: String) {
    trackImpression(view.context, adId, placementId)
}

fun HouseAdsSdk.trackClick(view: View, adId: String, placementId: String) {
    trackClick(view.context, adId, placementId)
}

fun HouseAdsSdk.trackClose(view: View, adId: String, placementId: String) {
    trackClose(view.context, adId, placementId)
}

fun HouseAdsSdk.trackError(view: View, placementId: String, message: String, adId: String? = null) {
    trackError(view.context, placementId, message, adId)
}

/**
 * A no-fill is sent as an ERROR event with no ad id, and its detail is prefixed with "no_fill: ".
 */
fun HouseAdsSdk.trackNoFill(view: View, placementId: String, reason: String) {
    trackError(view.context, placementId, "no_fill: $reason", null)
}
