package app.parent.repos

import app.core.BaseRepository
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.responses.PairCodeResponse
import retrofit2.Response

suspend fun KidsRepository.generatePairCodeJob(
    userId: String,
    emit: suspend (ApiResult<Response<PairCodeResponse>>) -> Unit
) {
    // Service creation, the request and parsing all run inside execute with store; emit receives
    // the single ApiResult it returns.
    emit(BaseRepository.execute(store) {
        val api = apiManager.createService(KidsApiService::class.java)
        val response = api.generatePairCode(userId)
        apiManager.parseResponse { response }
    })
}
