/*
 * Fetches a child's screen time as a cold flow that calls the service on each collection and emits
 * one ApiResult produced by safeApiCall.
 */
package app.parent.repos

import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import kotlinx.coroutines.flow.flow

fun ScreenTimeRepository.getScreenTime(childId: String, count: Int?) = flow {
            val service = apiManager.getService(ScreenTimeApiService::class.java)
            val response = service.getScreenTime(childId, count)
            val parsed = apiManager.safeApiCall { response }
            emit(parsed)
    }
