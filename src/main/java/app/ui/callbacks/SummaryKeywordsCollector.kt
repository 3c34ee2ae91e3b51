/*
 * Receives detection lists for the summary screen. Any non-null list, even an empty one, is
 * grouped by the keyword view model in that model's own scope, and a null list hides the content.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import app.filter.Detection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SummaryKeywordsCollector(private val activity: SummaryActivity) :
    FlowCollector<List<Detection>?> {
    
    override suspend fun emit(value: List<Detection>?) {

        if (value != null) {
            activity.keywordViewModel.viewModelScope.launch {
                activity.keywordViewModel.groupDetections(value)
            }
        } else {
            activity.hideContent()
        }
    }
    
    
}
