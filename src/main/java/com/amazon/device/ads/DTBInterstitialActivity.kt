/*
 * A full-screen activity that looks up a registry entry by the token string in its intent, lays a
 * WebView and a hidden close button over a frame, and loads the ad's asset. A missing or unknown
 * token finishes the activity at once without reporting anything. Tracking goes through a new
 * HouseAdsSdk built from the entry's config. close is the single exit: it clears entry first so
 * its work runs once, reports only when tracked is true, removes the registry entry and cancels
 * the pending button reveal.
 */
package com.amazon.device.ads

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import com.amazon.HouseAdsSdk
import com.amazon.HouseFullscreenRegistry

/**
 * Shows the house interstitial that [com.amazon.HouseInterstitialController] registered under the
 * token in its intent: the asset in a WebView, a close button after the ad's close delay. The
 * impression is tracked once; clicks, the close and load errors are tracked and reported.
 */
class DTBInterstitialActivity : Activity() {
    private var token: String? = null
    private var entry: HouseFullscreenRegistry.Entry? = null
    private var sdk: HouseAdsSdk? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var closeButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = intent.getStringExtra("extra_registry_token")
        val current = token?.let { HouseFullscreenRegistry.get(it) }
        if (current == null) {
            finish()
            return
        }
        entry = current
        val sdk = HouseAdsSdk(current.config).also { sdk = it }
        val ad = current.ad
        val root = FrameLayout(this)
        val webView = WebView(this)
        ad.backgroundColor?.let { runCatching { root.setBackgroundColor(Color.parseColor(it)) } }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // compareAndSet on the entry's shared flag lets only the first finished page
                // track, so later page loads count no second impression.
                if (current.impressionTracked.compareAndSet(false, true)) {
                    sdk.trackImpression(this@DTBInterstitialActivity, ad.adId, ad.placementId)
                    current.listener?.onImpression()
                }
            }

            // Every navigation the page attempts is handled as a click: it is tracked, reported
            // and opened outside the app. Returning true keeps the WebView on the ad. A request
            // without a URL falls back to the ad's clickUrl, and a failure to start the viewer is
            // ignored.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                sdk.trackClick(this@DTBInterstitialActivity, ad.adId, ad.placementId)
                current.listener?.onClick()
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request?.url?.toString() ?: ad.clickUrl)))
                } catch (_: Throwable) {
                }
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed subresources are ignored; only a failed main page ends the ad.
                if (!request.isForMainFrame) return
                val message = error.description?.toString() ?: "load_failed"
                sdk.trackError(this@DTBInterstitialActivity, ad.placementId, message, ad.adId)
                current.listener?.onShowError(message)
                // close(false) skips close tracking and onClosed, since the error has just been
                // reported.
                close(false)
            }
        }
        root.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val button = Button(this).apply {
            text = "Close"
            visibility = View.GONE
            setOnClickListener { close(true) }
        }
        root.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        closeButton = button
        setContentView(root)
        current.listener?.onOpened()
        // The button appears after closeDelaySeconds, clamped at zero: 5 gives 5000 ms, and -3
        // shows it at once.
        mainHandler.postDelayed({ button.visibility = View.VISIBLE }, ad.closeDelaySeconds.coerceAtLeast(0) * 1000L)
        webView.loadUrl(ad.assetUrl)
    }

    @Deprecated("Back closes the ad only when the ad allows it.")
    override fun onBackPressed() {
        // When backEnabled is false, back does nothing and the user has to wait for the close
        // button.
        if (entry?.ad?.backEnabled == true) close(true)
    }

    private fun close(tracked: Boolean) {
        // A second call finds entry null and only finishes, so tracking and onClosed never repeat.
        val current = entry ?: return finish()
        entry = null
        if (tracked) {
            sdk?.trackClose(this, current.ad.adId, current.ad.placementId)
            current.listener?.onClosed()
        }
        token?.let { HouseFullscreenRegistry.remove(it) }
        mainHandler.removeCallbacksAndMessages(null)
        finish()
    }

    override fun onDestroy() {
        // Removes the delayed reveal so it cannot run after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
