/*
 * Suspends while it collects the pairing view model's state flow into a ChildPairingStateCollector
 * for the same activity, so each pairing result updates that screen.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity

class ChildPairingObserver(private val activity: ChildPairingActivity) {
    suspend fun observe() {
        val model = activity.viewModel
        model.flowState.collect(ChildPairingStateCollector(activity))
    }
}
