/*
 * Holds the injected apiManager and ioDispatcher that the keepAlive flow extension reads, plus a
 * preferences store.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.AppStorage
import app.core.SharedPreferencesStore
import app.remoteconfig.ApiManager
import javax.inject.Inject

class ParentKeepAliveRepository @Inject constructor(
    val apiManager: ApiManager,
    val prefs: SharedPreferencesStore,
    val ioDispatcher: AppStorage
) : BaseRepository()
