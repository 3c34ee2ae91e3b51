/*
 * Builds request headers from stored preferences, choosing the set by kind. BASE_AUTH_INTERCEPTOR
 * gets only the bearer Authorization header. APP_HEADERS_INTERCEPTOR gets every header. Any other
 * kind, such as IMAGE_LOADER, gets Authorization plus c-tzo, c-os, c-qa and c-mkv. A LinkedHashMap
 * keeps the headers in insertion order.
 */
package app.common

import app.core.LanguageSetup
import app.core.SharedPreferencesStore
import utils.tzo
import java.util.LinkedHashMap
import javax.inject.Inject

class HeaderProvider @Inject constructor(
    private val prefs: SharedPreferencesStore,
) {

    fun buildHeaders(kind: HeaderKind): LinkedHashMap<String, String> {

        val headers = LinkedHashMap<String, String>()
        val accessToken: String = prefs.getString("AccessToken")
        headers["Authorization"] = "Bearer $accessToken"

        if (kind == HeaderKind.BASE_AUTH_INTERCEPTOR)
            return headers

        headers["c-tzo"] = tzo()
        headers["c-os"] = 2.toString()

        val qaFlag: String =
            ("testing" == prefs.getString("environment")).toString()
        headers["c-qa"] = qaFlag
        headers["c-mkv"] =
            prefs.getInt(0, "MasterKeyVersion").toString()

        if (kind == HeaderKind.APP_HEADERS_INTERCEPTOR) {
            headers["c-lang"] = LanguageSetup.language
            headers["c-app-version"] =
                prefs.getInt(0, "lastTrackedVersionCode").toString()
            headers["c-dev"] =
                prefs.getString("DeviceId")
        }
        return headers;
    }
}
