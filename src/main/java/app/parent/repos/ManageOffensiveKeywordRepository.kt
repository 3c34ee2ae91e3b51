/*
 * Injected holder of the ApiManager and preferences store, exposed as public fields for
 * offensive-keyword requests.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.SharedPreferencesStore
import app.remoteconfig.ApiManager
import javax.inject.Inject

class ManageOffensiveKeywordRepository @Inject constructor(
  val apiManager: ApiManager,
  val prefs: SharedPreferencesStore
) : BaseRepository()
