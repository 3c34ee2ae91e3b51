/*
 * Saves a kid's schedule through ScreenTimeApiService without BaseRepository.execute, handing the
 * parsed result to a callback. SaveScheduleJob keeps the repository, kid and body and is itself a
 * suspend function taking a FlowCollector, so each run performs one save and emits its result.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector

suspend fun ScreenTimeRepository.saveScheduleJob(
    kid: String,
    body: ScheduleRequestResponse,
    emit: suspend (ApiResult<ScheduleRequestResponse>) -> Unit
) {
    val api = apiManager.createService(ScreenTimeApiService::class.java)
    val response = api.saveSchedule(kid, body)
    val result = apiManager.parseResponse { response }
    emit(result)
}

/**
 * saveScheduleJob as a flow block, for flow(SaveScheduleJob(...)).
 */
class SaveScheduleJob(
    private val repository: ScreenTimeRepository,
    private val kid: String,
    private val body: ScheduleRequestResponse
) : suspend (FlowCollector<ApiResult<ScheduleRequestResponse>>) -> Unit {
    /**
     * The collector's emit serves as the callback.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<ScheduleRequestResponse>>) =
        repository.saveScheduleJob(kid, body) { collector.emit(it) }
}
