/*
 * Fetches one interstitial house ad at a time and later launches it in a fullscreen activity.
 * preload asks the SDK for an INTERSTITIAL decision and, on a fill, stores the ad with its load
 * time in a single atomic slot. show takes that slot once and rejects it if its TTL has passed.
 * Otherwise it registers the ad in HouseFullscreenRegistry and starts DTBInterstitialActivity with
 * only the registry token.
 */
package com.amazon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.amazon.device.ads.DTBInterstitialActivity
import com.amazon.model.AdFormat
import com.amazon.model.HouseAd
import com.amazon.model.HouseAdDecision
import java.util.concurrent.atomic.AtomicReference

class HouseInterstitialController(
    private val sdk: HouseAdsSdk,
) {

    private data class PreparedInterstitial(
        val ad: HouseAd,
        val loadedAtElapsedMs: Long,
    )

    private val prepared = AtomicReference<PreparedInterstitial?>(null)

    fun preload(
        context: Context,
        placementId: String,
        bidValue: Double,
        onNoFill: ((reason: String) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
    ) {
        sdk.requestAd(
            context = context,
            placementId = placementId,
            format = AdFormat.INTERSTITIAL,
            floorPrice = bidValue,
        ) { result ->
            result.getOrNull()?.let { decision ->
                when (decision) {
                    is HouseAdDecision.Fill -> {
                        // Only the latest fill is kept, so a second preload before show replaces
                        // the earlier ad.
                        prepared.set(
                            PreparedInterstitial(
                                ad = decision.ad,
                                loadedAtElapsedMs = SystemClock.elapsedRealtime(),
                            )
                        )
                        onSuccess?.invoke()
                    }

                    is HouseAdDecision.NoFill -> onNoFill?.invoke(decision.reason)
                }
            }

            // A failure is reported to sdk.trackError before the caller's onError runs, with
            // "preload_failed" used when the throwable has no message.
            result.exceptionOrNull()?.let { throwable ->
                sdk.trackError(context, placementId, throwable.message ?: "preload_failed")
                onError?.invoke(throwable)
            }
        }
    }

    fun show(
        context: Context,
        listener: HouseInterstitialLifecycleListener? = null,
    ): Boolean {
        // getAndSet clears the slot even when the ad turns out to be expired, so a stale ad is
        // dropped and a prepared ad can be shown at most once.
        val current = prepared.getAndSet(null) ?: return false
        // The TTL is floored at one second: an ad loaded at 10000 ms with ttlSeconds 0 expires at
        // 11000 ms, and with ttlSeconds 30 it expires at 40000 ms.
        val expiresAtMs = current.loadedAtElapsedMs + current.ad.ttlSeconds.coerceAtLeast(1) * 1000L
        if (SystemClock.elapsedRealtime() >= expiresAtMs) return false

        val token = HouseFullscreenRegistry.register(
            HouseFullscreenRegistry.Entry(
                ad = current.ad,
                config = sdk.config,
                listener = listener,
            )
        )

        val intent = Intent(context, DTBInterstitialActivity::class.java)
            .putExtra("extra_registry_token", token)
            .apply {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        try {
            context.startActivity(intent)
        } catch (t: Throwable) {
            // The registry entry is dropped so a failed launch leaves nothing behind, then the
            // error is rethrown to the caller.
            HouseFullscreenRegistry.remove(token)
            throw t
        }
        return true
    }
}
