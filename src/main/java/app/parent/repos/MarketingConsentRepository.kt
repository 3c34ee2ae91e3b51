/*
 * Sends the parent's marketing-consent approval to the server and exposes the parsed server reply
 * as a flow.
 */
package app.parent.repos

import app.base.BaseRepository
import app.remoteconfig.ApiManager
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.requests.ApproveMarketingConsentBody
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class MarketingConsentRepository @Inject constructor(
    private val apiManager: ApiManager
) : BaseRepository() {

    /**
     * Being a cold flow, the request is sent only on collection and again on every new collection.
     * Each run emits one parsed result.
     */
    fun submitMarketingConsent(requestBody: ApproveMarketingConsentBody) = flow {
        val response = with(apiManager.getService(ParentApiService::class.java)) {
            approvedMarketConsent(requestBody)
        }
        val parsedResponse = apiManager.parse { response }
        emit(parsedResponse)
    }
}
