/*
 * Asks the screen-time API to delete one schedule of a child, and emits the parsed outcome as a
 * single value each time the returned cold flow is collected.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ScreenTimeRepository.deleteScheduleSuspend(
    childId: String,
    scheduleId: String
): Flow<ApiResult<DoneResponse>> = flow {
    val service = apiManager.getService(ScreenTimeApiService::class.java)
    val response = service.deleteSchedule(childId, scheduleId)
    val parsedResponse = apiManager.safeCall { response }
    emit(parsedResponse)
}
