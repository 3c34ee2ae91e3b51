/*
 * Fetches a child's general screen-time data from the screen-time service and emits it once,
 * passed through the API manager's safeCall, from a cold flow. The class below wraps that flow so
 * it can serve as the body of a flow builder.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

fun ScreenTimeRepository.generalScreenTimeSuspend(childId: String): Flow<ApiResult<GeneralScreenTimeRequestResponse>> = flow {
    val service = apiManager.getService(ScreenTimeApiService::class.java)
    val response = service.getGeneralScreenTime(childId)
    val parsedResponse = apiManager.safeCall { response }
    emit(parsedResponse)
}

/**
 * generalScreenTimeSuspend as a flow block, for flow(GeneralScreenTimeSuspend(...)).
 */
class GeneralScreenTimeSuspend(
    private val repository: ScreenTimeRepository,
    private val childId: String
) : suspend (FlowCollector<ApiResult<GeneralScreenTimeRequestResponse>>) -> Unit {
    /**
     * Each invocation builds a new flow, so each collection of the outer flow sends its own
     * request.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<GeneralScreenTimeRequestResponse>>) =
        collector.emitAll(repository.generalScreenTimeSuspend(childId))
}
