/*
 * Fetches a pairing code for a user from KidsApiService inside BaseRepository.execute and passes
 * the parsed result to a callback, and GeneratePairCodeJob adapts that callback into a Flow.
 */
package app.parent.repos

import app.base.BaseRepository
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.responses.PairCodeResponse
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun KidsRepository.generatePairCodeJob(
    userId: String,
    emit: suspend (ApiResult<PairCodeResponse>) -> Unit
) {
    emit(BaseRepository.execute(store) {
        val api = apiManager.createService(KidsApiService::class.java)
        val response = api.generatePairCode(userId)
        apiManager.parseResponse { response }
    })
}

/**
 * generatePairCodeJob as a cold flow: each collection requests one code and emits its result.
 */
fun GeneratePairCodeJob(
    mPairingRepository: KidsRepository,
    childId: String
): Flow<ApiResult<PairCodeResponse>> = flow {
    // The flow's own emit is the callback, so the result reaches the collector in the collecting
    // coroutine.
    mPairingRepository.generatePairCodeJob(childId) { emit(it) }
}
