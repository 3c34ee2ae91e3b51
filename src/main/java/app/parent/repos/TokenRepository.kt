package app.parent.repos

import app.base.BaseTokenRepository
import app.core.SharedPreferencesStore
import app.extensions.retryForException
import app.logging.Logger2
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

class TokenRepository(prefs: SharedPreferencesStore) :
    BaseTokenRepository(prefs) {

    override suspend fun refreshAccessToken(): String? {
        var token = ""
        try {
            token = retryForException(3, 1000L) {
                // Passing false lets Firebase return its cached token; with no signed-in user this
                // yields an empty string.
                return@retryForException FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.await()?.token ?: ""
            }
            prefs.putString("AccessToken", token)
            Logger2.info("Token Refresh", "PARENT_SESSION_MANAGER")
        } catch (e: Exception) {

            e.printStackTrace()
        }

        // An empty token means no user or a failure that escaped the retries; callers get null for
        // both.
        return if (token.isNotEmpty()) token else null
    }

    /**
     * The parent counts as logged in while an access token is stored; logout clears it.
     */
    fun isLoggedIn(): Boolean = prefs.getString("AccessToken").isNotEmpty()

    // The same check under the names other callers use.

    fun hasValidToken(): Boolean = isLoggedIn()

    fun isUserLoggedIn(): Boolean = isLoggedIn()

    fun isTokenValid(): Boolean = isLoggedIn()

    val isEnabled: Boolean
        get() = isLoggedIn()
}
