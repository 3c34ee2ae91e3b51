/*
 * Starts two collectors in the given scope, one per view model flow: stateFlow goes to
 * PlacesStateHandler and requestFlow to PlaceDeleteStateHandler.
 */
package app.locationhistory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlacesObserversCoroutine(private val fragment: PlacesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collect suspends while its flow runs, so the two flows need separate coroutines to
        // be collected at the same time.
        scope.launch {
            fragment.locationViewModel.stateFlow.collect(
                PlacesStateHandler(
                    fragment,
                    this
                )
            )
        }
        scope.launch {
            fragment.locationViewModel.requestFlow.collect(PlaceDeleteStateHandler(fragment))
        }
    }
}
