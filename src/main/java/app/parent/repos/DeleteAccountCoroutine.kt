/*
 * Sends the account deletion request and emits its parsed result as one flow value; invoke extends
 * FlowCollector, so it runs inside a flow builder through with(instance) { invoke() }.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.FlowCollector

/** Deletes the account and emits the parsed server response. */
class DeleteAccountCoroutine(private val repository: AccountRepository) {

    suspend fun FlowCollector<ApiResult<DoneResponse>>.invoke() {
        val service = repository.apiManager.getService(ParentApiService::class.java)
        val response = service.deleteAccount()
        val parsedResponse = repository.apiManager.execute { response }
        emit(parsedResponse)
    }
}
