/*
 * Sends ad requests and event reports to a backend as JSON POSTs, always running the network work
 * on a background executor. requestAd builds the endpoint from the configured base URL and
 * serializes the request through JsonUtil. It then reads the response body and parses it into a
 * decision, handing success or failure to the callback. sendEvent takes the same path but only
 * logs the outcome. Both go through executeJsonPost, which opens the connection, writes the body,
 * runs a reading block and disconnects afterwards.
 */
package com.amazon.net

import com.amazon.HouseAdsSdkConfig
import com.amazon.internal.HouseAdsExecutors
import com.amazon.internal.HouseAdsLogger
import com.amazon.model.HouseAdDecision
import com.amazon.model.HouseAdEvent
import com.amazon.model.HouseAdRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService

/**
 * HTTP client for the house-ads backend: requests ads and reports events as JSON POSTs.
 */
class HouseAdRepository(
    private val config: HouseAdsSdkConfig,
    private val executor: ExecutorService = HouseAdsExecutors.network,
) {
    /**
     * onResult is invoked on the executor thread, not the caller's; any exception from URL
     * building, I/O or parsing becomes a failed Result instead of escaping the task.
     */
    fun requestAd(request: HouseAdRequest, onResult: (Result<HouseAdDecision>) -> Unit) {
        executor.execute {
            val result = runCatching {
                val url = "${config.baseUrl.trimEnd('/')}/ads/api/v1/request"
                HouseAdsLogger.d(
                    "requestAd(url=$url, placementId=${request.placementId}, requestedPrice=${request.requestedPrice}, " +
                        "advertisingId=${request.advertisingId}, test=${request.test})",
                )
                executeJsonPost(url, JsonUtil.requestToJson(request)) { connection ->
                    val body = readBody(connection)
                    HouseAdsLogger.d(
                        "requestAd.response(status=${connection.responseCode}, placementId=${request.placementId}, " +
                            "body=${body.take(300)})",
                    )
                    // Non-2xx bodies are parsed too, so a JSON error body without status "fill"
                    // yields NoFill, while a non-JSON body makes parsing throw and the Result
                    // fail.
                    JsonUtil.parseDecision(body, config.baseUrl)
                }
            }
            result.exceptionOrNull()?.let { HouseAdsLogger.w("requestAd.failed(placementId=${request.placementId}): ${it.message}", it) }
            onResult(result)
        }
    }

    /**
     * Fire-and-forget: there is no callback and no retry, and a failure is only logged.
     */
    fun sendEvent(event: HouseAdEvent) {
        executor.execute {
            runCatching {
                val url = "${config.baseUrl.trimEnd('/')}/ads/api/v1/events"
                HouseAdsLogger.d(
                    "sendEvent(url=$url, type=${event.eventType}, placementId=${event.placementId}, " +
                        "adId=${event.adId}, advertisingId=${event.advertisingId})",
                )
                executeJsonPost(url, JsonUtil.eventToJson(event)) { connection ->
                    val body = readBody(connection)
                    HouseAdsLogger.d("sendEvent.response(status=${connection.responseCode}, type=${event.eventType}, body=${body.take(200)})")
                    // The body is returned only to give the block a value; the caller discards it.
                    body
                }
            }.onFailure { error ->
                HouseAdsLogger.w("sendEvent.failed(type=${event.eventType}, placementId=${event.placementId}): ${error.message}", error)
            }
        }
    }

    /**
     * doOutput must be true before outputStream can be written for the POST body; both timeouts
     * come from config.
     */
    private fun openJsonPost(url: String): HttpURLConnection {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = config.connectTimeoutMs
            readTimeout = config.readTimeoutMs
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept", "application/json")
        }
        return connection
    }

    private inline fun <T> executeJsonPost(
        url: String,
        body: String,
        block: (HttpURLConnection) -> T,
    ): T {
        val connection = openJsonPost(url)
        return try {
            // use closes the writer and its stream before the response is read, which completes
            // the request body; the writer encodes with the platform default charset.
            OutputStreamWriter(connection.outputStream).use { w -> w.write(body) }
            block(connection)
        } finally {
            // Runs even when writing or the block throws, so the block must finish reading the
            // response before it returns.
            connection.disconnect()
        }
    }

    private fun readBody(connection: HttpURLConnection): String {
        // Reading responseCode sends the request if needed; for error statuses errorStream is
        // preferred because inputStream throws there, and the fallback covers a null errorStream
        // when no body was sent.
        val stream = if (connection.responseCode in 200..299) {
            connection.inputStream
        } else {
            connection.errorStream ?: connection.inputStream
        }
        return BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
    }
}
