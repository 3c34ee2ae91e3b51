package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import retrofit2.Response

suspend fun ScreenTimeRepository.saveScheduleJob(
    kid: String,
    body: ScheduleRequestResponse,
    emit: suspend (ApiResult<Response<ScheduleRequestResponse>>) -> Unit
) {
    val api = apiManager.createService(ScreenTimeApiService::class.java)
    val response = api.saveSchedule(kid, body)
    // The request has already completed; the lambda only returns that response, so parseResponse
    // cannot re-run it.
    val result = apiManager.parseResponse { response }
    emit(result)
}
