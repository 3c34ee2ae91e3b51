package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.filter.ApiResult
import app.logging.Logger2
import app.parent.coroutines.UserInfoLoader
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class KeySyncStateCollector(private val activity: KeySyncActivity) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ExceptionResult -> {
                // The exception's own message wins; the string resource is the fallback.
                activity.showRetryError(result.body.message ?: activity.getString(result.body.messageRes))
            }
            is ApiResult.FailureResult -> {
                activity.showRetryError(activity.getString(R.string.err_went_wrong))
            }
            is ApiResult.SuccessResult -> {
                Logger2.log("MasterKey success on UI${result.body}", "ACCOUNT")
                // The user info load runs in the ViewModel scope, so it outlives this collector.
                activity.keySyncViewModel.viewModelScope.launch(block = UserInfoLoader(activity.keySyncViewModel))
            }
            is ApiResult.ResponseState -> if (result.uiStates == LoadState.INITIALIZE)
                activity.showWaiting(activity.getString(R.string.lbl_please_wait_configure))
        }
    }
}
