package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity

class PlacePickerObserver(private val activity: PlacePickerActivity) {
    suspend fun observe() {
        val model = activity.viewModel6.value
        // collect suspends while the state flow emits, passing each value on.
        model.state.collect(PlacePickerStateCollector(activity))
    }
}
