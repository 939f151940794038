/*
 * Supplies an identifier for ad traffic. The first call starts one background lookup of the Google
 * advertising ID, and each call returns whatever is cached, falling back to the install ID. The
 * lookup thread and callers share only the atomic cached reference.
 */
package com.amazon

import android.content.Context
import com.amazon.internal.HouseAdsExecutors
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal object AdvertisingIdCache {
    private val started = AtomicBoolean(false)
    private val cached = AtomicReference<String?>(null)
    private val executor: ExecutorService = HouseAdsExecutors.network

    fun getOrStart(context: Context): String? {
        // compareAndSet lets at most one caller start the lookup per process, even under
        // concurrent calls.
        if (started.compareAndSet(false, true)) {
            val appContext = context.applicationContext
            executor.execute {
                try {
                    val info: AdvertisingIdClient.Info? = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                    // 尊重 LAT（Limit Ad Tracking）
                    if (info != null && !info.isLimitAdTrackingEnabled) {
                        val id = info.id
                        // Blank IDs and zero-only IDs are skipped, so callers keep getting the
                        // install ID.
                        if (!id.isNullOrBlank() && !isAllZero(id)) {
                            cached.set(id)
                        }
                    }
                } catch (_: Throwable) {
                    // Play Services 不可用/被屏蔽：回退到安装级 UUID（持久化）
                }
            }
        }
        val cur = cached.get()
        if (cur != null) {
            return cur
        }

        val installId = InstallIdProvider.get(context)

        // This only fills an empty slot, and a later set from the lookup replaces the install ID
        // with the advertising ID.
        cached.compareAndSet(null, installId)
        return cached.get()
    }

    /**
     * Dashes are stripped before the check, so a UUID-shaped value made only of zeros or dashes is
     * rejected.
     */
    private fun isAllZero(value: String): Boolean {
        val text = value.replace("-", "").trim()
        return text.isEmpty() || text.all { it == '0' }
    }
}
