/*
 * Immutable parse result; baseUrl and format are null when absent or unrecognized, other fields
 * always hold a value.
 */
package com.amazon.admob_adapter

import com.amazon.model.AdFormat

internal data class AdMobServerParameters(
    val baseUrl: String?,
    val placementId: String,
    val format: AdFormat?,
    val price: Double,
    val appVersion: String,
    val connectTimeoutMs: Int,
    val readTimeoutMs: Int,
)
