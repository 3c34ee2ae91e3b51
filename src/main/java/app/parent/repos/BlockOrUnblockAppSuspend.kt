package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import com.evnevo.familykeeper.parent.data.requests.AppActionsRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One call covers blocking and unblocking: the blocked flag travels in AppActionsRequest. Each
 * collection sends one request and emits one result.
 */
fun ScreenTimeRepository.blockOrUnblockAppSuspend(
    childId: String,
    appPackage: String,
    blocked: Boolean
): Flow<ApiResult<DoneResponse>> = flow {
    val service = apiManager.getService(ScreenTimeApiService::class.java)
    val response = service.blockOrUnblockApp(
        childId = childId,
        appPackage = appPackage,
        request = AppActionsRequest(blocked = blocked)
    )
    val parsedResponse = apiManager.safeCall { response }
    emit(parsedResponse)
}
