/*
 * Wraps deletePlace as a flow block. Each time the flow is collected it calls deletePlace with the
 * stored id again and forwards every result, in order, until that flow completes.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.PlacesResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * deletePlace as a flow block, for flow(DeletePlaceContinuation(...)).
 */
class DeletePlaceContinuation(
    private val repository: PlaceRepository,
    private val placeId: String
) : suspend (FlowCollector<ApiResult<PlacesResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<PlacesResponse>>) =
        collector.emitAll(repository.deletePlace(placeId))
}
