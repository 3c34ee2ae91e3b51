/*
 * Drives the two steps of key sync on KeySyncActivity. emit handles the master-key result: errors
 * and the INITIALIZE state update the screen, and success logs the body and starts loading user
 * info. collect separately feeds syncStateFlow into KeySyncStateHandler. That handler shows the
 * same errors, and on success leaves for MainActivity.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.filter.ApiResult
import app.logging.Logger2
import app.navigation.startActivity as navigateTo
import app.parent.coroutines.UserInfoLoader
import app.state2.LoadState
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class KeySyncStateCollector(private val activity: KeySyncActivity) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ExceptionResult -> {
                activity.showRetryError(result.body.message ?: activity.getString(result.body.messageRes))
            }
            is ApiResult.FailureResult -> {
                activity.showRetryError(activity.getString(R.string.err_went_wrong))
            }
            is ApiResult.SuccessResult -> {
                Logger2.log("MasterKey success on UI${result.body}", "ACCOUNT")
                // launch returns at once, so emit does not wait for the user info; the load runs
                // in the view model's scope, not in this collector's coroutine.
                activity.keySyncViewModel.viewModelScope.launch { UserInfoLoader(activity.keySyncViewModel).getUserInfo() }
            }
            is ApiResult.ResponseState -> if (result.uiStates == LoadState.INITIALIZE)
                activity.showWaiting(activity.getString(R.string.lbl_please_wait_configure))
        }
    }

    /**
     * Suspends for as long as syncStateFlow is being collected, so it must be called from a
     * coroutine that is allowed to stay busy.
     */
    suspend fun collect() {
        activity.keySyncViewModel.syncStateFlow.collect(
            KeySyncStateHandler(activity)
        )
    }

    class KeySyncStateHandler(private val activity: KeySyncActivity) : FlowCollector<ApiResult<UserInfoResponse>> {

        override suspend fun emit(value: ApiResult<UserInfoResponse>) {
            if (value is ApiResult.ExceptionResult) {
                val message = value.body.message ?: activity.getString(value.body.messageRes)
                activity.showRetryError(message)
            } else if (value is ApiResult.FailureResult) {
                activity.showRetryError(activity.getString(R.string.err_went_wrong))
            } else if (value is ApiResult.ResponseState) {
                if (value.uiStates == LoadState.INITIALIZE) {
                    activity.showWaiting(activity.getString(R.string.lbl_please_wait_configure))
                }
            } else if (value is ApiResult.SuccessResult) {
                // The view model state is reset before leaving. The subscription is updated only
                // for a logged-in user. The navigation uses the imported startActivity extension,
                // aliased as navigateTo, with clearTask = true.
                activity.keySyncViewModel.resetState()
                if(activity.configRepository.isLoggedIn()){
                    activity.keySyncHelper.updateUserSubscription()
                }
                MainActivity::class.navigateTo(activity, clearTask = true)
            }
        }
    }

}
