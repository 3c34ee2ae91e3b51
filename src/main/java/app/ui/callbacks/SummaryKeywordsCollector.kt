package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import app.parent.coroutines.GroupDetectionsCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SummaryKeywordsCollector(private val activity: SummaryActivity) :
    FlowCollector<List<String>?> {
    
    override suspend fun emit(value: List<String>?) {

        // Any non-null list, empty included, is grouped; only null hides the content.
        if (value != null) {
            activity.keywordViewModel.viewModelScope.launch(
                block = GroupDetectionsCoroutine(activity.keywordViewModel,
                    value));
        } else {
            activity.hideContent()
        }
    }
    
    
}
