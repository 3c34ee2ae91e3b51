/*
 * Serves the cached general config and refreshes the user-state config from the server. The
 * refresh makes the request on the IO dispatcher and passes the response through
 * ApiManager.safeCall. Only a success whose statusConfig is non-null is saved, as JSON, and pushed
 * into UserStateManager. The ApiManager and UserStateManager providers are resolved on each call.
 */
package app.parent.repos

import app.core.SharedPreferencesStore
import app.di.UserStateManager
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import app.remoteconfig.JsonRemoteConfig
import com.google.gson.Gson
import com.evnevo.familykeeper.parent.data.remote.ConfigApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.base.BaseRepository
import javax.inject.Inject
import javax.inject.Provider

class GeneralConfigRepository @Inject constructor(
    val prefs: SharedPreferencesStore,
    private val gson: Gson,
    private val apiManagerProvider: Provider<ApiManager>,
    private val userStateManagerProvider: Provider<UserStateManager>
) : BaseRepository() {

    /**
     * Wraps the stored JSON string. No request is made, so this reflects only what was last saved
     * under this key.
     */
    fun getGeneralConfigData(): JsonRemoteConfig {
        val jsonConfig = prefs.getString("pref_ana_general_config")
        return JsonRemoteConfig(jsonConfig)
    }

    suspend fun updateUserStateConfigSync() {
        val response = withContext(Dispatchers.IO) {
            val apiService = apiManagerProvider.get()
                .getService(ConfigApiService::class.java)
            apiService.getUserStatusConfig()
        }
        val baseApiState = apiManagerProvider.get().safeCall { response }
        // A failed call or a non-success result leaves both the preferences and the
        // UserStateManager unchanged.
        if (baseApiState is ApiResult.SuccessResult) {
            val config = baseApiState.body
            // A body without statusConfig is discarded, so the previously saved config stays in
            // place.
            if (config.statusConfig != null) {
                val jsonConfig = gson.toJson(config)
                prefs.putString("pref_ana_user_state_config", jsonConfig)
                // The new config is assigned before updateUserStatus runs.
                userStateManagerProvider.get().run {
                    userStatusConfigStore.value = config
                    updateUserStatus()
                    userStatusStore.value = userStatusStore.value
                }
            }
        }
    }
}
