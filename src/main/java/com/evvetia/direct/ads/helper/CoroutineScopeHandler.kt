/*
 * Owns one scope on the Main dispatcher backed by a SupervisorJob, so one launched block failing
 * does not cancel the others. cancelAll() cancels the children and then the job itself, so later
 * launch() calls start no work.
 */
package com.evvetia.direct.ads.helper

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class CoroutineScopeHandler {
    private val job: CompletableJob by lazy { SupervisorJob() }
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + job)
    }

    fun cancelAll(): CoroutineScope {
        val scope = coroutineScope
        scope.coroutineContext.cancelChildren()
        coroutineScope.coroutineContext.cancel()
        return scope
    }

    fun launch(block: suspend () -> Unit): Job {
        return coroutineScope.launch { block() }
    }
}
