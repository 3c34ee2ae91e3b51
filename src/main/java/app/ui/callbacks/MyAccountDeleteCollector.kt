/*
 * Reacts to the account view model's signup-state results after a child deletion on
 * MyAccountActivity. Exception, failure and load-state results are ignored. On every success, the
 * selected child's detections are deleted when a child is selected, and user data is refreshed.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.SnackbarUtils
import app.filter.ApiResult
import app.parent.coroutines.deleteChildDetections
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MyAccountDeleteCollector(private val activity: MyAccountActivity) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ExceptionResult -> {
            }
            is ApiResult.FailureResult -> {

            }
            is ApiResult.SuccessResult -> {
                // A null or false done counts as not deleted, which gives an empty message, and
                // the success snackbar and analytics are then skipped.
                val isDeleted = (result.body as DoneResponse).done == true
                val msg = if(isDeleted) activity.getString(R.string.lbl_kid_deleted) else ""
                if (isDeleted) {
                    SnackbarUtils.show(activity, msg, type = LocationUiState.SUCCESS)
                    activity.analytics.logEventWithData(EventType.ImpressionEvent, TrackedEvent.DeleteChildConfirm)
                }
                activity.selectedChildId?.let {
                    // The deletion is launched in the kids view model's scope and is not awaited
                    // before updateUserData is called.
                    activity.kidsViewModel.viewModelScope.launch { activity.kidsViewModel.deleteChildDetections(it) }
                }
                activity.kidsViewModel.updateUserData()
            }
            is ApiResult.ResponseState -> {

            }
        }
    }
}
