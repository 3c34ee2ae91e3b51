/*
 * Collects user-info results from the kids view model and reacts on the account screen. Exception
 * and failure results show an error snackbar, and a success result refreshes the kids list.
 * ResponseState results are ignored. collect suspends while the flow runs, so it must be called
 * from a coroutine.
 */
package app.ui.callbacks

import android.text.TextUtils
import app.extensions.showSnackbar
import app.filter.ApiResult
import app.navigation.launchActivity
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

class MyAccountStateCollector(
    private val activity: MyAccountActivity
) {

    suspend fun collect() {
        // The handler holds only the activity, so no state carries over between emissions.
        activity.kidsViewModel.userInfoFlow.collect(MyAccountStateHandler(activity))
    }

    class MyAccountStateHandler(private val activity: MyAccountActivity) : FlowCollector<ApiResult<UserInfoResponse>> {

        override suspend fun emit(value: ApiResult<UserInfoResponse>) {
            if(value is ApiResult.ExceptionResult) {
                // TextUtils.isEmpty is true for both null and "", so either one falls back to the
                // generic network error string.
                val message = if (TextUtils.isEmpty(value.body.message)) {
                    activity.getString(R.string.error_network_exception)
                } else {
                    value.body.message
                }
                activity.showSnackbar(message, type = LocationUiState.ERROR)
            } else if(value is ApiResult.FailureResult) {
                val message = if (TextUtils.isEmpty(value.body.message)) {
                    activity.getString(R.string.error_network_exception)
                } else {
                    value.body.message
                }
                // Apart from the FAILURE snackbar type, this branch matches the exception branch
                // above.
                activity.showSnackbar(message, type = LocationUiState.FAILURE)
            } else if(value is ApiResult.ResponseState) {
                // ignore
            } else if(value is ApiResult.SuccessResult) {
                // The adapter shows the children from the response body, even when the navigation
                // below follows.
                activity.kidsAdapter.submitList(value.body.children)
                // The check reads the session's children, not the list just submitted to the
                // adapter.
                if(activity.sessionManager.childrenFlow.value.isEmpty()) {
                    // No kids left: clear the selection and go to the main screen
                    activity.sessionManager.selectedChild.value = null
                    MainActivity::class.launchActivity(activity, null)
                }

            }
        }
    }
}
