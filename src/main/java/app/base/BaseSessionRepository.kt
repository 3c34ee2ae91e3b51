package app.base

import app.core.SharedPreferencesStore
import app.di.ParentSessionViewModel

/**
 * Base of the repository that keeps the parent session's FCM token in sync with the server.
 */
abstract class BaseSessionRepository(
    val parentSessionManager: ParentSessionViewModel,
    val prefs: SharedPreferencesStore
) {

    abstract suspend fun sendFCMTokenToServer()
}
