/*
 * Keeps fullscreen ad entries in a concurrent map under random UUID tokens, so a token string can
 * stand in for the entry. register stores an entry and returns its token, get reads it without
 * removing it, and remove takes it out.
 */
package com.amazon

import com.amazon.model.HouseAd
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal object HouseFullscreenRegistry {

    data class Entry(
        val ad: HouseAd,
        val config: HouseAdsSdkConfig,
        val listener: HouseInterstitialLifecycleListener?,
        val impressionTracked: AtomicBoolean = AtomicBoolean(false),
    )

    private val entries = ConcurrentHashMap<String, Entry>()

    fun register(entry: Entry): String {
        val token = UUID.randomUUID().toString()
        entries[token] = entry
        return token
    }

    fun get(token: String): Entry? = entries[token]

    fun remove(token: String): Entry? = entries.remove(token)
}
