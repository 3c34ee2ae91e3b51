package interceptors

import app.common.HeaderKind
import app.common.HeaderProvider
import app.core.SharedPreferencesStore
import app.parent.repos.TokenRepository
import errors.ErrorParser
import kotlinx.coroutines.runBlocking
import app.logging.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

abstract class BaseAuthInterceptor(
    tokenRefresher: TokenRepository,
    val prefs: SharedPreferencesStore,
    val headerProvider: HeaderProvider,

    ) : Interceptor {
    val tokenRefresher: TokenRepository = tokenRefresher

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = headerProvider.buildHeaders(HeaderKind.BASE_AUTH_INTERCEPTOR)
        val request = chain.request()
        val builder = request.newBuilder()
        for ((key, value) in headers) {
            builder.addHeader(key, value)
        }
        var response: Response? = null
        try {
            response = chain.proceed(builder.build())
            // A 401 refresh runs under this interceptor's lock, so concurrent 401s refresh one at
            // a time. It runs only when an AccessToken is stored.
            if (response.code == 401) {
                synchronized(this) {
                    val accessToken = prefs.getString("AccessToken")
                    if (!accessToken.isNullOrEmpty()) {
                        runBlocking {
                            tokenRefresher.refreshAccessToken()
                        }
                    }
                }
            }
            else if (response.code == 410) {
                // A 410 blocks this network thread until the subclass logout finishes, without
                // taking the lock.
                runBlocking {
                    logout()
                }
            }

            // The original response goes back unchanged, even after a refresh. No retry happens
            // here.
            return response
        } catch (e: Exception) {
            // Only Exception subclasses are caught, from proceed or either refresh. Errors still
            // propagate.
            Logger.error(
                "Request: ${request.url} with exception",
                "API_CLIENT",
                e
            )
            response?.close()
            // Any failure is turned into a synthetic 500 response.
            return Response.Builder().request(builder.build()).protocol(Protocol.HTTP_1_1)
                .code(500).message(ErrorParser.parse(e).message ?: "")
                .body(("{${e}}").toResponseBody()).build()

        }
    }

    /**
     * Called on a 410 response, inside runBlocking on the calling thread.
     */
    abstract suspend fun logout()
}
