/*
 * Reacts to results of the place delete request collected from requestFlow. Load states toggle the
 * spinner, and errors hide it and show an error snackbar. Success announces the deleted place by
 * fragment.placeName, clears that name, and asks the view model for the child's places again.
 */
package app.locationhistory

import app.databinding.BasePlacesBinding
import app.extensions.SnackbarUtils
import app.extensions.ViewUtils
import app.filter.ApiResult
import app.logging.Logger2
import app.state2.LoadState
import app.state2.LocationUiState
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles responses emitted by a collected flow for [PlacesFragment]
 */
class PlaceDeleteStateHandler(
    private val fragment: PlacesFragment,
) : FlowCollector<ApiResult<*>> {
    /**
     * Handles emitted result
     */
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.ExceptionResult -> {
                val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                ViewUtils.hide(spinKit)
                // Prefers the exception's own message and falls back to its string resource when
                // that message is null.
                val messageEx =
                    value.body.message ?: fragment.getString(value.body.messageRes)
                SnackbarUtils.showSnackbar(
                    fragment,
                    messageEx,
                    0,
                    LocationUiState.ERROR,
                )
            }

            is ApiResult.FailureResult -> {
                val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                ViewUtils.hide(spinKit)
                // Unlike the list handler, a failed delete is shown with LocationUiState.ERROR
                // rather than FAILURE.
                SnackbarUtils.showSnackbar(
                    fragment,
                    value.body.messageRes,
                    0,
                    LocationUiState.ERROR,
                )
            }

            is ApiResult.SuccessResult -> {
                val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                ViewUtils.hide(spinKit)
                Logger2.log("Success: ${value.body}", "CHILD_PLACES")
                // The name is read into the message before it is cleared below; swapping these two
                // steps would show an empty place name.
                SnackbarUtils.showSnackbar(
                    fragment,
                    fragment.getString(R.string.msg_place_deleted_successfully, fragment.placeName),
                    0,
                    LocationUiState.SUCCESS,
                )
                fragment.placeName = ""
                // With no child set, the list is not requested again.
                fragment.child?.let {
                    fragment.locationViewModel.places(
                        it.id,
                    )
                }
            }

            is ApiResult.ResponseState -> {
                // Only INITIALIZE shows the spinner; every other load state hides it, so a delete
                // that ends without a result still clears the spinner.
                if (value.uiStates == LoadState.INITIALIZE) {
                    val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                    ViewUtils.show(spinKit)
                } else {
                    val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                    ViewUtils.hide(spinKit)
                }
            }
            else -> {}
        }
    }
}
