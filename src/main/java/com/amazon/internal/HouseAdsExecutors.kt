/*
 * Holds two shared fixed thread pools created on first access: a network pool sized from the CPU
 * count and a two-thread image pool.
 */
package com.amazon.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

internal object HouseAdsExecutors {
    // CPU count clamped to the range 2..4
    private val parallelism = max(2, min(4, Runtime.getRuntime().availableProcessors()))
    /**
     * With 8 cores this pool gets 4 threads; with 1 core, 2.
     */
    val network: ExecutorService = Executors.newFixedThreadPool(parallelism)
    val images: ExecutorService = Executors.newFixedThreadPool(2)
}
