/*
 * Saves a kid's general screen-time settings through ScreenTimeApiService and hands the parsed
 * result to emit; nothing here catches exceptions, so a failing request or parse throws before
 * emit runs.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import retrofit2.Response

suspend fun ScreenTimeRepository.saveGeneralScreenTimeJob(
    kid: String,
    body: GeneralScreenTimeRequestResponse,
    emit: suspend (ApiResult<GeneralScreenTimeRequestResponse>) -> Unit
) {
    val api = apiManager.createService(ScreenTimeApiService::class.java)
    val response = api.saveGeneralScreenTime(kid, body)
    val result = apiManager.parseResponse { response }
    emit(result)
}
