/*
 * Runs a place deletion for the location view model and reports each stage through its requests.
 * It first sends a LOADING state, then forwards each ApiResult the delete continuation emits. If
 * the continuation throws, it sends an ExceptionResult that carries the encoded error body
 * instead. Instances are suspend functions of a CoroutineScope, so a caller can invoke them
 * directly from a coroutine.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.logging.Logger2
import app.parent.repos.DeletePlaceContinuation
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.parent.ui.vms.LocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeletePlaceCoroutine(
    private val viewModel: LocationViewModel,
    private val placeId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requests.send(ApiResult.ResponseState(LoadState.LOADING))
        // flowOn moves only the upstream continuation onto the view model's dispatcher; the catch
        // block and the collector below run in the caller's context.
        flow<ApiResult<PlacesResponse>>(DeletePlaceContinuation(viewModel.repository, placeId))
            .flowOn(viewModel.dispatcher)
            .catch { error ->
                Logger2.error("places => " + Base64Util.toErrorBody(error), "CHILD_PLACES")
                viewModel.requests.send(ApiResult.ExceptionResult(Base64Util.toErrorBody(error)))
                error.printStackTrace()
            }
            .collect(object : FlowCollector<ApiResult<PlacesResponse>> {
                override suspend fun emit(value: ApiResult<PlacesResponse>) {
                    viewModel.requests.send(value)
                    Logger2.debug("places => " + "Success  " + value, "CHILD_PLACES")
                }
            })
    }
}
