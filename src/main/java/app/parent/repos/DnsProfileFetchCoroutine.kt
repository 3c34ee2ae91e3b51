/*
 * On collection, the returned flow requests the DNS profile for profileId and emits the single
 * apiManager.execute result.
 */
package app.parent.repos

import com.evnevo.familykeeper.parent.data.remote.WebProtectionApiService
import kotlinx.coroutines.flow.flow

fun WebProtectionRepository.getDNSProfile(
    profileId: String,
) = flow {
    val parsedResponse = apiManager.getService(
        WebProtectionApiService::class.java
    ).getDNSProfile(profileId)

        .let {
            apiManager.execute { it }
        }
    emit(parsedResponse)
}
