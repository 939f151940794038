/*
 * Base for ad types that run coroutines in a per-ad scope and load images through Coil. When the
 * context is a FragmentActivity, that scope is cancelled automatically on ON_DESTROY; for any
 * other context the caller has to call dispose() itself. launch() and loadImage() share the
 * instance's scope and caching image loader.
 */
package com.evvetia.direct.ads.base

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.ImageResult
import com.evvetia.direct.ads.helper.CoroutineScopeHandler
import kotlinx.coroutines.CoroutineScope

abstract class BaseAd(
    val context: Context,
) {

    private val scopeHandler by lazy { CoroutineScopeHandler() }

    private val imageLoader: ImageLoader

    init {
        // The observer is registered only for a FragmentActivity; other contexts just log an
        // error, so their coroutines live until dispose() is called.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun destroy() {
                    dispose()
                }
            })
        } else Log.e(
            /* tag = */ "MyAds",
            /* msg = */ "The supplied Context is not a FragmentActivity instance.\nPlease make sure to call dispose() method on your Ad instance."
        )
        imageLoader = ImageLoader.Builder(context)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    // Cancels all coroutines started through launch().
    fun dispose(): CoroutineScope = scopeHandler.cancelAll()

    suspend fun loadImage(url: String): ImageResult {
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        return imageLoader.execute(request)
    }

    fun launch(task: suspend () -> Unit) {
        scopeHandler.launch(task)
    }

    companion object
}
