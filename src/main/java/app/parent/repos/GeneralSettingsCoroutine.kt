/*
 * Emits either a locally built network-error result or the parsed settings response, choosing by
 * AppStorage.isConnected() before any network work; userId, which may be null, goes to getSettings
 * unchanged.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.domain.models.ExceptionResponse
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

/** Loads the general settings and emits the parsed server response, or a network error when offline. */
class GeneralSettingsCoroutine(
    private val repository: UserRepository,
    private val userId: String?
) {
    suspend fun FlowCollector<ApiResult<SettingsResponse>>.invoke() {

        // When offline, no service is looked up and no request is sent.
        if(!repository.userStateStore.isConnected()) {
            // errorMessage receives the string resource id as an Int, not resolved text.
            val exceptionResponse = ExceptionResponse(errorMessage = R.string.toast_connection_or_network_error.toInt())
            val result = ApiResult.ExceptionResult<SettingsResponse>(exceptionResponse)
            emit(result)
            // Returning here keeps the flow to this single emission.
            return
        }

        val service = repository.apiManager.getService(ParentApiService::class.java)
        val response = service.getSettings(userId)
        val parsedResponse = repository.apiManager.execute { response }
        emit(parsedResponse)
    }
}
