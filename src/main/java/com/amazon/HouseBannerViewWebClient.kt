/*
 * Connects a banner's WebView to ad tracking. When the page finishes loading, it reports load and
 * impression at most once per shared flag. Any link navigation becomes a click that the banner
 * opens externally.
 */
package com.amazon

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.amazon.model.HouseAd
import kotlin.jvm.internal.Ref

class HouseBannerViewWebClient(
    private val sdk: HouseAdsSdk,
    private val webView: WebView,
    private val ad: HouseAd,
    private val renderListener: HouseBannerView.RenderListener?,
    private val banner: HouseBannerView,
    private val tracked: Ref.BooleanRef,
    private val loadToken: Long,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // This returns early if the impression is already tracked, or if the banner has moved to
        // another load or ad since this client was made. That keeps a stale page from counting an
        // impression.
        if (tracked.element || loadToken != banner.activeLoadToken || banner.currentAd !== ad) {
            return
        }
        tracked.element = true
        renderListener?.onLoaded(ad)
        sdk.trackImpression(webView.context, ad.adId, ad.placementId)
        renderListener?.onImpression(ad)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        sdk.trackClick(webView.context, ad.adId, ad.placementId)
        renderListener?.onClick(ad)
        // The ad's clickUrl is used when the request or its URL is null.
        val target = request?.url?.toString() ?: ad.clickUrl
        banner.openExternal(target)
        // Returning true stops the WebView from loading the target itself.
        return true
    }
}
