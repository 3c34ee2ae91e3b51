package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.parent.coroutines.searchKeywords
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.launch

/**
 * Runs the debounced text of the keyword field as a search over the child's stored keywords.
 */
class OffensiveKeywordSearchHandler(
    private val activity: ManageOffensiveKeywordActivity,
    private val childId: String
) : (String) -> Unit {
    override fun invoke(query: String) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            searchKeywords(viewModel, childId, query, ManageOffensiveKeywordViewModel.STATUS_DELETED)
        }
    }
}
