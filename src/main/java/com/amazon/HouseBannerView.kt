/*
 * Fills a FrameLayout slot with a house ad. load asks the SDK for a decision, then on the main
 * thread either shows the ad's asset in a fresh WebView or reports a no-fill. Every load takes a
 * new token, and work carrying an older token is ignored, so only the latest load can change the
 * view. With autoRefresh, each fill schedules the next load itself, forming a chain. destroy
 * breaks that chain by bumping the token and clearing all pending handler work, and it should be
 * called before the view is dropped so the WebView is released.
 */
package com.amazon

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import com.amazon.internal.HouseAdsLogger
import com.amazon.model.AdFormat
import com.amazon.model.HouseAd
import com.amazon.model.HouseAdDecision
import kotlin.jvm.internal.Ref

/**
 * A banner slot: asks [HouseAdsSdk] for an ad, shows its asset in a WebView and, when asked to,
 * loads the next ad after the ad's refresh time.
 */
class HouseBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface RenderListener {
        fun onLoaded(ad: HouseAd)
        fun onClick(ad: HouseAd)
        /**
         * Has an empty default body, so a listener only has to handle load and click.
         */
        fun onImpression(ad: HouseAd) {}
    }

    /** Each load gets a new token; answers and page callbacks of an older load are dropped. */
    var activeLoadToken = 0L
        private set
    var currentAd: HouseAd? = null
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var webView: WebView? = null

    fun load(
        sdk: HouseAdsSdk,
        placementId: String,
        format: AdFormat,
        floorPrice: Double,
        autoRefresh: Boolean,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
        renderListener: RenderListener?,
    ) {
        // Two quick loads take tokens 1 and 2. When the first answer arrives activeLoadToken is
        // already 2, so that answer is dropped.
        val token = ++activeLoadToken
        sdk.requestAd(context, placementId, format, floorPrice) { result ->
            mainHandler.post {
                if (token != activeLoadToken) return@post
                // A failed result goes to onError and stops here. No refresh is scheduled, so an
                // error ends the auto-refresh chain.
                val decision = result.getOrElse { onError(it); return@post }
                when (decision) {
                    is HouseAdDecision.Fill -> {
                        show(sdk, decision.ad, token, renderListener)
                        onSuccess(decision.ad.adId)
                        if (autoRefresh) {
                            // The delay is at least one second: a refresh of 0 or less becomes
                            // 1000 ms, and 30 becomes 30000 ms. The delayed load takes a fresh
                            // token like any other.
                            mainHandler.postDelayed({
                                load(sdk, placementId, format, floorPrice, true, onSuccess, onError, renderListener)
                            }, decision.ad.bannerRefreshSeconds.coerceAtLeast(1) * 1000L)
                        }
                    }
                    is HouseAdDecision.NoFill -> {
                        // A no-fill is tracked against this view and reported as an
                        // IllegalStateException whose message is "no_fill: " plus the reason. It
                        // schedules no refresh either.
                        sdk.trackNoFill(this, placementId, decision.reason)
                        onError(IllegalStateException("no_fill: ${decision.reason}"))
                    }
                }
            }
        }
    }

    private fun show(sdk: HouseAdsSdk, ad: HouseAd, token: Long, renderListener: RenderListener?) {
        // The old WebView is destroyed and removed before the new one is added, so the slot never
        // holds more than one ad.
        webView?.destroy()
        removeAllViews()
        val view = WebView(context)
        // A colour string that Color.parseColor rejects is ignored, which leaves the default
        // background.
        ad.backgroundColor?.let { runCatching { view.setBackgroundColor(Color.parseColor(it)) } }
        // Each shown ad gets a fresh boolean flag and this load's token, so state from an earlier
        // ad's page cannot carry over.
        view.webViewClient = HouseBannerViewWebClient(sdk, view, ad, renderListener, this, Ref.BooleanRef(), token)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView = view
        // currentAd is set as soon as the view is built, before the page has finished loading.
        currentAd = ad
        view.loadUrl(ad.assetUrl)
    }

    fun openExternal(url: String) {
        try {
            // NEW_TASK lets the view start an activity from a context that need not be an
            // activity. Failures, such as no app for the URL, are only logged.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (t: Throwable) {
            HouseAdsLogger.w("openExternal.failed(url=$url): ${t.message}", t)
        }
    }

    fun destroy() {
        // Bumping the token voids any answer still in flight, and clearing the handler drops the
        // pending refresh.
        activeLoadToken++
        mainHandler.removeCallbacksAndMessages(null)
        webView?.destroy()
        webView = null
        currentAd = null
        removeAllViews()
    }
}
