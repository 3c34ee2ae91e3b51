package app.parent.repos

import com.evnevo.familykeeper.parent.data.remote.ScreenTimeApiService
import kotlinx.coroutines.flow.flow

/**
 * Nothing runs until the flow is collected, and each collection sends a fresh request.
 */
fun ScreenTimeRepository.getSchedule(childId: String) = flow {
            val service = apiManager.getService(ScreenTimeApiService::class.java)
            val response = service.getSchedule(childId)
            val parsed = apiManager.safeApiCall { response }
            emit(parsed)
    }
