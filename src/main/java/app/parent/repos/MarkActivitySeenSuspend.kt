/*
 * Wraps markActivitySeen as a flow block. Each collection calls markActivitySeen with the stored
 * id again and passes every result on to the collector, in order, until the repository's flow
 * completes.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.responses.ActivitiesResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * markActivitySeen as a flow block, for flow(MarkActivitySeenSuspend(...)).
 */
class MarkActivitySeenSuspend(
    private val repository: KidActivitiesRepository,
    private val activityId: String
) : suspend (FlowCollector<ApiResult<ActivitiesResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<ActivitiesResponse>>) =
        collector.emitAll(repository.markActivitySeen(activityId))
}
