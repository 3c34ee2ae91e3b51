/*
 * Groups the session view model, token repository and preferences store for injection, exposing
 * the store through its TokenRepository interface.
 */
package app.auth

import app.core.SharedPreferencesStore
import app.di.ParentSessionViewModel
import app.parent.repos.TokenRepository
import app.parent.repos.TokenRepositoryImpl
import javax.inject.Inject

class SessionContext @Inject constructor(val sessionManager: ParentSessionViewModel, keyStore: TokenRepositoryImpl, val prefs: SharedPreferencesStore) {
    val keyStore: TokenRepository = keyStore
}
