/*
 * Turns each settings API result on the key-sync screen into UI feedback or stored values. An
 * exception shows its message as a retry error, falling back to its string resource when the
 * message is null. A failure shows a generic error. Success writes the response's avatars, support
 * categories and general limits, each only when it is non-null.
 */
package app.ui.callbacks

import app.filter.ApiResult
import app.state2.LoadState
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

class KeySyncSettingsCollector(private val activity: KeySyncActivity) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ExceptionResult -> {
                activity.showRetryError(result.body.message ?: activity.getString(result.body.messageRes))
            }
            is ApiResult.FailureResult -> {
                activity.showRetryError(activity.getString(R.string.err_went_wrong))
            }
            is ApiResult.SuccessResult -> {
                (result.body as SettingsResponse).avatars?.let {
                    activity.mainViewModel.value.prefs.putStringSet("AvatarsList", it)
                }
                (result.body as SettingsResponse).supportCategories?.let {
                    activity.sessionManager.supportCategories = it
                }
                (result.body as SettingsResponse).general?.let {
                    // A null max-children value is stored as 0; putInt takes the value first and
                    // the key second.
                    activity.mainViewModel.value.prefs.putInt(  it.getMaxChildren() ?: 0,
                            "MaxChildrenCount")
                    activity.mainViewModel.value.prefs.putInt(  it.getStalenessDays(),
                            "StalenessDaysForImmediateUpdate")
                }
            }
            is ApiResult.ResponseState -> if (result.uiStates == LoadState.INITIALIZE)
                // Only the INITIALIZE load state shows the wait message; any other state changes
                // nothing.
                activity.showWaiting(activity.getString(R.string.lbl_please_wait_configure))
        }
    }
}
