/*
 * When collected, emits one keep-alive result: the call goes through retryForException(3, 1000L),
 * then apiManager.execute, all inside runOnIo with ioDispatcher.
 */
package app.parent.repos

import app.extensions.retryForException
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import kotlinx.coroutines.flow.flow

fun ParentKeepAliveRepository.keepAlive() = flow {
    emit(
        runOnIo(ioDispatcher) {
            val response = retryForException(3, 1000L) {
                apiManager.getService(ParentApiService::class.java).keepAlive()
            }
            apiManager.execute { response }
        }
    )
}
