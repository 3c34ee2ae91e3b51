/*
 * Supplies the parent-side logout for a base auth interceptor, which is built with the token
 * repository, preferences and header provider.
 */
package app.remote.auth

import app.analytics.AnalyticsHub
import app.auth.SessionLogout.logoutAndClearSession
import app.common.HeaderProvider
import app.core.SharedPreferencesStore
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.di.PairingFlowManager
import app.parent.repos.TokenRepository
import com.evnevo.familykeeper.parent.db.ParentDatabase
import interceptors.BaseAuthInterceptor
import javax.inject.Provider

/**
 * Parent-specific authentication interceptor.
 */
class AuthInterceptor(
    tokenRepository: TokenRepository,
    prefs: SharedPreferencesStore,
    val sessionStore: ParentSessionViewModel,
    val deviceStore: UserStateManager,
    val serviceProvider: Provider<PairingFlowManager>,
    val parentDatabase: ParentDatabase,
    headerProvider: HeaderProvider,
    val logoutHandler: AnalyticsHub
) : BaseAuthInterceptor(tokenRepository, prefs, headerProvider) {

    /**
     * Clears the parent session and stored data, then calls the logout handler.
     */
    override suspend fun logout() {
        // The pairing manager is fetched from its provider only when logout runs. flush is reached
        // only if clearing the session and database returns without throwing.
        val manager = serviceProvider.get()
        logoutAndClearSession(
            sessionStore, prefs, deviceStore, manager, parentDatabase
        )
        logoutHandler.flush()
    }
}
