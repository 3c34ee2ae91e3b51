package app.parent.repos

import app.remoteconfig.ApiManager
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.responses.SignupResponse

class AccountRepository(
    private val apiManager: ApiManager
) {

    /**
     * The service is looked up on every call, so each registration uses whatever ApiManager
     * returns at that moment.
     */
    suspend fun registerSync(signupBody: SignupBody): ApiResult<SignupResponse> {
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.register(signupBody)
        return apiManager.safeApiCall { response }
    }
}
