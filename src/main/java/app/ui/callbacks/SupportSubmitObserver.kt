/*
 * Suspends while it collects the support view model's state into a SupportStateCollector, handing
 * on the given scope unchanged for each emission.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import kotlinx.coroutines.CoroutineScope

class SupportSubmitObserver(private val activity: SupportActivity) {
    suspend fun observe(pendingValue: CoroutineScope) {
        activity.viewModel.state.collect(SupportStateCollector(activity,pendingValue))
    }
}
