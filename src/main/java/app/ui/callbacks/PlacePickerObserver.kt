/*
 * Gives the place picker screen a suspend block that collects the view model's state into a
 * PlacePickerStateCollector. The passed scope is not used, and the block suspends until that flow
 * completes.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity
import kotlinx.coroutines.CoroutineScope

class PlacePickerObserver(private val activity: PlacePickerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = activity.viewModel
        model.state.collect(PlacePickerStateCollector(activity))
    }
}
