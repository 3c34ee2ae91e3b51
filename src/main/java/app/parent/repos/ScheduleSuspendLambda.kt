/*
 * Fetches a child's schedule as a flow of one ApiResult, and wraps that flow in a suspend function
 * object so it can be passed wherever a flow block is expected.
 */
package app.parent.repos

import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import kotlinx.coroutines.flow.flow
import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The service call runs only when the flow is collected, and again on each new collection.
 */
fun ScreenTimeRepository.getSchedule(childId: String) = flow {
            val service = apiManager.getService(ScreenTimeApiService::class.java)
            val response = service.getSchedule(childId)
            val parsed = apiManager.safeApiCall { response }
            emit(parsed)
    }

/**
 * getSchedule as a flow block, for flow(ScheduleSuspendLambda(...)).
 */
class ScheduleSuspendLambda(
    private val repository: ScreenTimeRepository,
    private val childId: String
) : suspend (FlowCollector<ApiResult<ArrayList<ScheduleRequestResponse>>>) -> Unit {
    /**
     * Forwards every value of getSchedule's flow to the caller's collector, so the outer flow
     * emits the same result.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<ArrayList<ScheduleRequestResponse>>>) =
        collector.emitAll(repository.getSchedule(childId))
}
