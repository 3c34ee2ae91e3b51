/*
 * Sends user-state updates and exposes a settings flow over a shared ApiManager;
 * GeneralSettingsCoroutine reads the AppStorage connectivity check through this repository.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.AppStorage
import app.filter.ApiResult
import app.logging.Logger
import app.remoteconfig.ApiManager
import app.extensions.retryForException
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.requests.UserStateRequestData
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserRepository @Inject constructor(
    val apiManager: ApiManager,
    val userStateStore: AppStorage,
) : BaseRepository() {

    /**
     * Failures are only logged: the method returns normally whether the retried call throws or the
     * parsed result is not a success.
     */
    suspend fun updateServerUserState(userState: UserStateRequestData) {

        // Up to 3 attempts, 1000 ms apart
        val response = try {
            retryForException(3, 1000) {
                apiManager.getService(ParentApiService::class.java).updateUserState(userState)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown because the Exception catch below would otherwise swallow
            // it and let a cancelled coroutine carry on.
            throw e
        } catch (e: Exception) {
            Logger.error("Fail update user state id: ${userState.userState}", "ACCOUNT")
            return
        }
        val updateUserResponse = apiManager.execute { response }
        // Any ApiResult other than SuccessResult is logged with the same message.
        if(updateUserResponse !is ApiResult.SuccessResult<*>)
            Logger.error("Fail update user state id: ${userState.userState}", "ACCOUNT")
    }

    /**
     * A null setting loads all general settings (app_settings without the setting parameter).
     */
    fun getGeneralSettings(setting: String?): Flow<ApiResult<SettingsResponse>> = flow {
        // flow is cold, so each collection builds a new GeneralSettingsCoroutine and repeats the
        // connectivity check and request.
        with(GeneralSettingsCoroutine(this@UserRepository, setting)) { invoke() }
    }

}
