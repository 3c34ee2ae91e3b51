/*
 * Suspends while it collects the pairing flow, passing each action to an AddKidStateCollector
 * bound to the same activity, and returns only when that flow completes.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity

class AddKidWebProtectionObserver(private val activity: AddKidActivity) {
    suspend fun observe() {
        val model = activity.webProtectionViewModelProvider
        model.pairingFlow.collect(AddKidStateCollector(activity))
    }
}
