/*
 * Fetches a page body as text on the IO dispatcher with one shared OkHttp client. A non-successful
 * response, a missing body or any exception during the request yields null instead of throwing.
 */
package com.evvetia.direct.ads.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object HtmlHelper {
    private val client = OkHttpClient()

    suspend fun getHtml(url: String) = withContext(Dispatchers.IO) {
        fetchHtml(url)
    }

    private fun fetchHtml(url: String): String? {
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use {
                if (it.isSuccessful) it.body?.string()
                else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
