/*
 * Requests a pairing code for a child and puts the outcome in the view model's mutableState. A
 * successful response also restarts child-key polling in the pairing flow manager's scope. An
 * upstream failure is logged and stored as an ExceptionResult, and an empty child id sets an EMPTY
 * load state without making a request.
 */
package app.parent.coroutines

import app.di.ChildKeyPollingExceptionHandler
import app.di.ChildKeyPollingFlow
import app.util.toApiError as errorMessage
import app.extensions.isNotNullOrEmpty
import app.filter.ApiResult
import app.logging.Logger2
import app.parent.repos.GeneratePairCodeJob
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PairCodeRequestCoroutine(
    private val childId: String,
    private val viewModel: GeneratePairingCodeViewModel
) {
    suspend fun requestPairCode() {
        if (childId.isNotNullOrEmpty()) {

            GeneratePairCodeJob(
                mPairingRepository = viewModel.pairingRepository,
                childId = childId
            )
                .flowOn(viewModel.dispatcher)
                .catch { cause ->
                    Logger2.warn("generatePairCode => ${cause.errorMessage()}", "CHILD_PAIR_PROCESS")
                    // catch only sees failures from the job and the upstream of flowOn, not
                    // exceptions thrown inside collect.
                    viewModel.mutableState.value =
                        ApiResult.ExceptionResult(cause.errorMessage())
                    cause.printStackTrace()
                }
                .collect { response ->
                    viewModel.mutableState.value = response
                    viewModel.pairingFlowManager.apply {
                        // Stopping has to come first because childKeyPollingJob is overwritten on
                        // the next line.
                        stopChildKeyPolling()
                        // Here this is the pairing flow manager, the apply receiver; inside the
                        // launch block this becomes the new coroutine's scope, which run receives.
                        childKeyPollingJob = scope.launch(
                            ChildKeyPollingExceptionHandler(
                                childId = childId,
                                childPairViewModel = this
                            )
                        ) {
                            ChildKeyPollingFlow(
                                manager = this@apply,
                                childId = childId
                            ).run(this)
                        }
                    }

                    Logger2.debug(
                        "generatePairCode => Success  ${viewModel.mutableState.value}",
                        "CHILD_PAIR_PROCESS"
                    )
                }
        } else {
            viewModel.mutableState.value = ApiResult.ResponseState(LoadState.EMPTY)
            Logger2.error("generatePairCode => Child Id is empty or null", "CHILD_PAIR_PROCESS")
        }
    }
}
