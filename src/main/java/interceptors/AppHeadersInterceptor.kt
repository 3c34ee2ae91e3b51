/*
 * Adds every header that HeaderProvider builds for APP_HEADERS_INTERCEPTOR to each outgoing
 * request.
 */
package interceptors

import app.common.HeaderKind
import app.common.HeaderProvider
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AppHeadersInterceptor @Inject constructor(
    val headerProvider: HeaderProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = headerProvider.buildHeaders(HeaderKind.APP_HEADERS_INTERCEPTOR)
        val request = chain.request()
        val builder = request.newBuilder()
        for ((key, value) in headers) {
            // addHeader appends, so a header name already on the request gains a second value.
            builder.addHeader(key, value)
        }
        return chain.proceed(builder.build())
    }
}
