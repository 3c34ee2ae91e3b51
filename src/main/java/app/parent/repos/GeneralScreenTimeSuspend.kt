package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collection sends one request for childId and emits exactly one wrapped result.
 */
fun ScreenTimeRepository.generalScreenTimeSuspend(childId: String): Flow<ApiResult<GeneralScreenTimeRequestResponse>> = flow {
    val service = apiManager.getService(ScreenTimeApiService::class.java)
    val response = service.getGeneralScreenTime(childId)
    val parsedResponse = apiManager.safeCall { response }
    emit(parsedResponse)
}
