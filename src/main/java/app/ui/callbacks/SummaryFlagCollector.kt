/*
 * Reacts to a boolean flow. True sets keyword filters for the current child, with DETECTIONS on
 * and ACCUMULATED and FILTER off. False hides the activity's content.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import kotlinx.coroutines.flow.FlowCollector

class SummaryFlagCollector(
    private val activity: SummaryActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when {
            value -> {
                // With a null childId, a true value is ignored.
                activity.childId?.let { id ->
                    activity.keywordViewModel.setFilters(
                        mapOf("ACCUMULATED" to false, "DETECTIONS" to true, "FILTER" to false),
                        14, 
                        id
                    )
                }
            }
            else -> {
                activity.hideContent()
            }
        }
    }
}
