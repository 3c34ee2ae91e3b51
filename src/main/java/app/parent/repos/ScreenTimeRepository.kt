/*
 * Screen-time repository whose public vals let the extension functions in sibling files reach
 * apiManager and prefs.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.SharedPreferencesStore
import app.remoteconfig.ApiManager
import javax.inject.Inject

class ScreenTimeRepository @Inject constructor(
    val apiManager: ApiManager,
    val prefs: SharedPreferencesStore
) : BaseRepository()
