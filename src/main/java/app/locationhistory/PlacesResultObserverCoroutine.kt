/*
 * Collects the location view model's result flow and turns each result into card state on the
 * fragment. Exception and failure results show a typed snackbar and fall back to the
 * paid-and-granted state. Loading shows the loading state. A success decrypts the place addresses
 * and marks the first place as last. When location is ready, it also fills the adapter with the
 * three places where the most time was spent.
 */
package app.locationhistory

import app.extensions.SnackbarUtils
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LocationUiState
import model.LocationUiState as CardUiState
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.parent.domain.models.AccumulatedPlaces
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class PlacesResultObserverCoroutine(
        private val fragment: FeatureTrackLocationFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.locationViewModel.state
                .collect(PlacesResultCollector(fragment, scope))
    }

    private class PlacesResultCollector(
            private val fragment: FeatureTrackLocationFragment,
            private val scope: CoroutineScope
    ) : FlowCollector<ApiResult<*>> {

        override suspend fun emit(result: ApiResult<*>) {
            when (result) {
                is ApiResult.ExceptionResult -> {
                    // A null message falls back to the string resource carried by the same body.
                    val message = result.body.message
                            ?: fragment.getString(result.body.messageRes)
                    SnackbarUtils.showSnackbar(fragment, message, type = LocationUiState.EXCEPTION)
                    fragment.updateUiState(CardUiState.SUBSCRIPTION_PAID_AND_GRANTED)
                }
                is ApiResult.FailureResult -> {
                    SnackbarUtils.showSnackbar(fragment, result.body.errorMessage, type = LocationUiState.FAILURE)
                    fragment.updateUiState(CardUiState.SUBSCRIPTION_PAID_AND_GRANTED)
                }
                is ApiResult.SuccessResult -> {
                    // Throws if the collecting scope was cancelled, so no decryption or UI update
                    // runs after cancellation.
                    scope.ensureActive()
                    result.body.toString()
                    val data = fragment.dataSource.decryptPlaceAddresses((result.body as PlacesResponse).places)
                    // Marking happens even when location is not ready, and an empty list skips it.
                    data.firstOrNull()?.setLast()
                    if (fragment.isLocationReady()) {
                        // filter and group places into accumulated time spent at each place
                        val places = data.filter { item ->
                            item.movementType == 2
                        }.groupBy {
                            // Only visits with movementType 2 are kept and grouped by place id.
                            // For example, two visits to one id lasting 10 and 20 give a duration
                            // of 30, named after the first visit.
                            it.id
                        }.map {
                            AccumulatedPlaces(
                                    duration = it.value.sumOf { it.duration },
                                    name = it.value.firstOrNull()?.name.orEmpty()
                            )
                        }
                        // The list is sorted longest first and capped at three, while the empty
                        // check below looks at the full grouped list.
                        fragment.accumulatedPlacesAdapter.submitList(places.sortedWith(AccumulatedPlacesComparator()).take(3))
                        if (places.isNotEmpty()) {
                            fragment.updateUiState(CardUiState.DATA_PRESENT)
                        } else {
                            fragment.updateUiState(CardUiState.SUBSCRIPTION_PAID_AND_GRANTED)
                        }
                    }
                }
                is ApiResult.ResponseState -> {
                    // Other response states leave the card unchanged.
                    if (result.uiStates == LoadState.LOADING) {
                        fragment.updateUiState(CardUiState.DATA_LOADING)
                    }
                }
            }
        }
    }
}
