package app.base

import app.core.AppStorage
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import com.evnevo.familykeeper.domain.models.ExceptionResponse
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the repositories. Its calls run a request block that already yields an [ApiResult]:
 * [execute] first checks the connection, [safeCall] only turns a throw into ExceptionResult.
 */
abstract class BaseRepository {

    companion object {

        /**
         * Offline, [call] is not run and a connection-error ExceptionResult is returned.
         */
        suspend fun <T> execute(store: AppStorage, call: suspend () -> ApiResult<T>): ApiResult<T> {
            if (!store.isConnected()) {
                return ApiResult.ExceptionResult(
                    ExceptionResponse(null, R.string.toast_connection_or_network_error)
                )
            }
            return try {
                call()
            } catch (e: Exception) {
                ApiResult.ExceptionResult(ExceptionResponse(e.message))
            }
        }

        suspend fun <T> safeCall(apiManager: ApiManager, call: suspend () -> ApiResult<T>): ApiResult<T> {
            return try {
                call()
            } catch (e: Exception) {
                apiManager.exceptionResult(e)
            }
        }

    }

    // The same connection-checked call under the names its subclasses and their extensions use;
    // runOnIo also moves it onto the IO dispatcher.

    suspend fun <T> runWithStore(store: AppStorage, call: suspend () -> ApiResult<T>): ApiResult<T> =
        execute(store, call)

    suspend fun <T> runOnIo(store: AppStorage, call: suspend () -> ApiResult<T>): ApiResult<T> =
        withContext(Dispatchers.IO) { execute(store, call) }
}
