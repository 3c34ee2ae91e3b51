/*
 * Turns each ApiResult on the kids user-info flow into feedback on the given fragment. Exception
 * and failure results each show a snackbar with its own snackbar type, while response states drive
 * the loading overlay and the pull-to-refresh spinner. Success results and other variants fall
 * through with no effect.
 */
package app.kids.ui

import android.text.TextUtils
import app.state2.LoadState
import app.state2.SnackbarType
import app.extensions.SnackbarUtils
import app.extensions.hide
import app.extensions.setVisible
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

class KidsStateCollector(private val fragment: KidsFragment) : FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.ExceptionResult -> {
                // TextUtils.isEmpty treats null and empty alike, so either one falls back to the
                // generic network-error string.
                val msg = if (!TextUtils.isEmpty((value.body.message))) value.body.message else fragment.getString(
                    R.string.error_network_exception
                )

                SnackbarUtils.showSnackbar(
                    fragment,
                    msg,
                    type = SnackbarType.LOCATION_SNACKBAR_EXCEPTION
                )
            }

            is ApiResult.FailureResult -> {
                // Failure bodies carry errorMessage rather than message, and use the same
                // fallback.
                val msg = if (!TextUtils.isEmpty((value.body.errorMessage))) value.body.errorMessage else fragment.getString(
                    R.string.error_network_exception
                )

                SnackbarUtils.showSnackbar(
                    fragment,
                    msg,
                    type = SnackbarType.LOCATION_SNACKBAR_FAILED
                )
            }

            is ApiResult.ResponseState -> {

                when (value.uiStates) {
                    LoadState.INITIALIZE -> {
                        fragment.binding.includedLoading.flLoading.setVisible(true)
                    }

                    else -> {
                        // Every state except INITIALIZE, ERROR included, stops the swipe-refresh
                        // spinner and hides the overlay.
                        fragment.binding.refreshLayout.isRefreshing = false
                        fragment.binding.includedLoading.flLoading.hide()
                    }
                }
            }

            else -> {}

        }
    }
}
