package com.amazon

/**
 * Timeouts are in milliseconds. Providers are called on every ad request, and
 * advertisingIdProvider on every tracked event too.
 */
data class HouseAdsSdkConfig(
    val baseUrl: String,
    val connectTimeoutMs: Int,
    val readTimeoutMs: Int,
    val appVersion: String,
    val sdkVersion: String = "1.1.0",
    val testMode: Boolean = false,
    /** Optional provider for advertising id (e.g., user-provided). */
    val advertisingIdProvider: (() -> String?)? = null,
    /** Optional IP hint from the app layer. */
    val ipHintProvider: (() -> String?)? = null,
    /** Optional country hint from the app layer. */
    val countryHintProvider: (() -> String?)? = null,
)
