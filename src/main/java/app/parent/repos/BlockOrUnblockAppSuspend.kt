/*
 * Asks the screen-time API to block or unblock one app package for a child, and emits the outcome
 * as a single ApiResult from a cold flow. No request is made until the flow is collected, and each
 * collection sends a new one. The class below turns the same request into a flow block.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import com.evnevo.familykeeper.parent.data.requests.AppActionsRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

fun ScreenTimeRepository.blockOrUnblockAppSuspend(
    childId: String,
    appPackage: String,
    blocked: Boolean
): Flow<ApiResult<DoneResponse>> = flow {
    val service = apiManager.getService(ScreenTimeApiService::class.java)
    val response = service.blockOrUnblockApp(
        childId = childId,
        appPackage = appPackage,
        body = AppActionsRequest(block = blocked)
    )
    // safeCall is handed the response fetched above and turns it into the ApiResult that gets
    // emitted.
    val parsedResponse = apiManager.safeCall { response }
    emit(parsedResponse)
}

/**
 * blockOrUnblockAppSuspend as a flow block, for flow(BlockOrUnblockAppSuspend(...)).
 */
class BlockOrUnblockAppSuspend(
    private val repository: ScreenTimeRepository,
    private val childId: String,
    private val appPackage: String,
    private val blocked: Boolean
) : suspend (FlowCollector<ApiResult<DoneResponse>>) -> Unit {
    /**
     * Each call builds a fresh request flow and forwards all its values into the caller's
     * collector.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<DoneResponse>>) =
        collector.emitAll(repository.blockOrUnblockAppSuspend(childId, appPackage, blocked))
}
