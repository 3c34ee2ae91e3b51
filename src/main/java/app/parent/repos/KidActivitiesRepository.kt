/*
 * Reads the activities list, and marks one activity as seen, through the kids API service. Each
 * method returns a cold flow that sends its request only when collected and emits one safeCall
 * result per collection.
 */
package app.parent.repos

import app.base.BaseRepository
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.responses.ActivitiesResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class KidActivitiesRepository @Inject constructor(
    private val apiManager: ApiManager
) : BaseRepository() {
    fun activities(): Flow<ApiResult<ActivitiesResponse>> = flow {
        val service = apiManager.getService(KidsApiService::class.java)
        val response = service.getActivities()
        val parsedResponse = apiManager.safeCall { response }
        emit(parsedResponse)
    }

    /**
     * The reply is typed as ActivitiesResponse, the same as activities(), and the request goes out
     * only when this flow is collected.
     */
    fun markActivitySeen(activityId: String): Flow<ApiResult<ActivitiesResponse>> = flow {
        val service = apiManager.getService(KidsApiService::class.java)
        val response = service.markActivitySeen(activityId)
        val parsedResponse = apiManager.safeCall { response }
        emit(parsedResponse)
    }
}
