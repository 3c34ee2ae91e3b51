package app.remoteconfig

import app.core.AppStorage
import app.core.SharedPreferencesStore
import app.filter.ApiResult
import app.parent.repos.TokenRepository
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.domain.models.ExceptionResponse
import com.google.gson.Gson
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Hands out the Retrofit services of the backend and turns their responses into [ApiResult].
 * The Retrofit instance, with its base URL and client, is built by the app component.
 */
class ApiManager(
    tokenRepository: TokenRepository,
    prefs: SharedPreferencesStore,
    private val gson: Gson,
    private val retrofit: Retrofit,
    appStorage: AppStorage
) {

    companion object {
        /** Placeholder for the child id in the path below. */
        const val CHILD_ID = "{childId}"
        const val WILD_CHILD = "parent/child/$CHILD_ID"
    }

    fun <S> getService(service: Class<S>): S = retrofit.create(service)

    /**
     * Runs [call] and maps its response: a 2xx body to SuccessResult, an error status to
     * FailureResult with the error body read as [ErrorResponse], and a throw to ExceptionResult.
     * A request made before this is called is not repeated; only its response is mapped.
     */
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiResult.SuccessResult(body)
            } else {
                val errorJson = response.errorBody()?.string()
                ApiResult.FailureResult(
                    errorJson?.let { gson.fromJson(it, ErrorResponse::class.java) } ?: ErrorResponse()
                )
            }
        } catch (e: Exception) {
            exceptionResult(e)
        }
    }

    fun <T> exceptionResult(e: Exception): ApiResult<T> =
        ApiResult.ExceptionResult(ExceptionResponse(e.message))

    // The callers reach the same service lookup and the same wrapper under these names.

    fun <S> getApiService(service: Class<S>): S = getService(service)

    fun <S> createService(service: Class<S>): S = getService(service)

    fun <S> service(service: Class<S>): S = getService(service)

    suspend fun <T> execute(call: suspend () -> Response<T>): ApiResult<T> = safeApiCall(call)

    suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> = safeApiCall(call)

    suspend fun <T> call(call: suspend () -> Response<T>): ApiResult<T> = safeApiCall(call)

    suspend fun <T> parse(call: suspend () -> Response<T>): ApiResult<T> = safeApiCall(call)

    suspend fun <T> parseResponse(call: suspend () -> Response<T>): ApiResult<T> = safeApiCall(call)
}
