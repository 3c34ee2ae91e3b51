/*
 * Collects detection responses for SummaryActivity. A null response hides the content, and any
 * other response has its decryptedDetections grouped by keywordViewModel.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.ixvirix.DetectionSharedResponse
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SummaryResultCollector(
    val activity: SummaryActivity
) : FlowCollector<DetectionSharedResponse?> {

    override suspend fun emit(response: DetectionSharedResponse?) {
        when (response) {
            null -> activity.hideContent()
            else -> {
                with(activity.keywordViewModel) {
                    // Grouping runs in a new coroutine on viewModelScope, so emit returns without
                    // waiting for it to finish.
                    viewModelScope.launch {
                        groupDetections(response.decryptedDetections)
                    }

                }
            }
        }
    }
}
