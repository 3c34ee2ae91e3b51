/*
 * Installed as a coroutine context element, this handler catches failures during child key
 * polling. It logs them with the child id under the CHILD_PAIR_PROCESS tag.
 */
package app.di

import app.filter.ApiResult
import app.logging.Logger2
import app.state2.LoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChildKeyPollingExceptionHandler(
    val childId: String,
    val childPairViewModel: PairingFlowManager,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.logError(
            message = "Exception child Key polling childId:${childId}",
            tag = "CHILD_PAIR_PROCESS",
            e = exception
        )
        // The pairing state changes to an ERROR response, so observers of mutablePairingState see
        // the failure and the polling does not stay loading.
        childPairViewModel.mutablePairingState.value = ApiResult.ResponseState<Any>(LoadState.ERROR)
    }
}
