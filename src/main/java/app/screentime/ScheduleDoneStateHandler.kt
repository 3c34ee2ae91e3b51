/*
 * Reacts to the view model's load-state results after a schedule change. Errors and failures hide
 * the loading indicator and show a snackbar, and a LOADING state shows it. A success whose
 * DoneResponse reports done reloads the selected child's screen time and, while the isInitialized
 * flag is set, opens the child detail dialog once.
 */
package app.screentime

import android.os.Bundle
import app.filter.ApiResult
import app.extensions.SnackbarUtils
import app.injection.ChildDetailFragment
import app.state2.LoadState
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.FlowCollector
import utils.TAG

internal class ScheduleDoneStateHandler(
    private val fragment: ScreenTimeAppsFragment
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        // The message text is preferred; the string resource is used only when the message is
        // null.
        if (value is ApiResult.ExceptionResult) {
            fragment.showLoading(false)
            val exData = value.body
            val msg = exData.message ?: fragment.getString(exData.messageRes)
            SnackbarUtils.showSnackbar(fragment, msg, 0, LocationUiState.ERROR)
        } else if (value is ApiResult.FailureResult) {
            fragment.showLoading(false)
            val failed = value.body
            SnackbarUtils.showSnackbar(fragment, failed.message, 0, LocationUiState.WARNING)
        } else if (value is ApiResult.ResponseState) {
            val uiState = value.uiStates
            if (uiState === LoadState.LOADING) {
                fragment.showLoading(true)
            }
        } else if (value is ApiResult.SuccessResult) {
            fragment.showLoading(false)
            // Any success body that is not a DoneResponse throws here.
            val response = value.body as DoneResponse
            val done = response.done
            // A null or false done changes nothing beyond hiding the loading indicator.
            if (done != null && done == true) {
                val selectedChild = fragment.child
                if (selectedChild != null) {
                    val selectedChildId = selectedChild.id
                    val screenTimeViewModel = fragment.screenTimeViewModel
                    screenTimeViewModel.getScreenTime(selectedChildId, fragment.columnCount)
                }

                val viewModel = fragment.screenTimeViewModel
                val isInit = viewModel.isInitialized
                // isInitialized acts as a one-shot flag: it is cleared below even when there is no
                // child or id, so the detail dialog opens at most once until something sets the
                // flag again.
                if (isInit) {
                    val child = fragment.child
                    if (child != null) {
                        val childId = child.id
                        if (childId != null) {
                            val detailFragment = ChildDetailFragment()
                            val bundle = Bundle()
                            // App id and name are passed as empty strings; only ChildId carries a
                            // value.
                            bundle.putString("appId", "")
                            bundle.putString("AppName", "")
                            bundle.putString("ChildId", childId)
                            detailFragment.setArguments(bundle)
                            detailFragment.show(fragment.getChildFragmentManager(), ChildDetailFragment.TAG)
                        }
                    }
                    val viewModel1 = fragment.screenTimeViewModel
                    viewModel1.isInitialized = false
                }
            }
        }
    }
}
