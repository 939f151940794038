/*
 * Returns a per-install id kept in private preferences under "cta". A missing or blank value is
 * replaced by a new random UUID, saved with apply.
 */
package com.amazon

import android.content.Context
import java.util.UUID

/** The install id: a UUID kept in the SDK's preferences, made on first use. */
internal object InstallIdProvider {
    fun get(context: Context): String {
        val prefs = context.getSharedPreferences("house_ads_sdk", Context.MODE_PRIVATE)
        return prefs.getString("cta", null)?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("cta", it).apply() }
    }
}
