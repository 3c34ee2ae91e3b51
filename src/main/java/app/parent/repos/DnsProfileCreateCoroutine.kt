/*
 * On collection, the returned flow sends body to the web protection create call and emits the
 * single apiManager.execute result.
 */
package app.parent.repos

import com.evnevo.familykeeper.parent.data.remote.WebProtectionApiService
import kotlinx.coroutines.flow.flow

fun WebProtectionRepository.createDNSProfile(
    body: String,
) = flow {
    val parsedResponse = apiManager.getService(
        WebProtectionApiService::class.java
    ).createDNSProfile(body)

        .let {
            apiManager.execute { it }
        }
    emit(parsedResponse)
}
