package app.base

import app.core.SharedPreferencesStore

/**
 * Base of the repository that renews the access token kept in [prefs].
 */
abstract class BaseTokenRepository(val prefs: SharedPreferencesStore) {

    /** Fetches a new access token and stores it; null when none could be had. */
    abstract suspend fun refreshAccessToken(): String?
}
