/*
 * Sets a time limit on one of a child's apps through the same request type as setAlertOnApp,
 * emitting one ApiResult per collection.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import com.evnevo.familykeeper.parent.data.requests.AppActionsRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ScreenTimeRepository.setTimeLimitOnApp(
    childId: String,
    packageName: String,
    timeLimit: Int
): Flow<ApiResult<DoneResponse>> = flow {
    val service = apiManager.service(ScreenTimeApiService::class.java)
    val call = service.setTimeLimitOnApp(
        childId,
        packageName,
        AppActionsRequest(
            limit = timeLimit
        )
    )
    val parsedResponse = apiManager.call { call }
    emit(parsedResponse)
}
