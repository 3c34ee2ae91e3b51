/*
 * Reacts to the stored offensive keyword list. A null list shows the empty state. An empty list
 * also flags the input and recentres the add button. Otherwise the typed word is checked against
 * the list in the background.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity.Companion.centerAddButton
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import app.parent.coroutines.CheckWordExistsTask
import app.extensions.ViewUtils
import kotlinx.coroutines.launch

class KeywordsObserverCoroutine(private val activity: ManageOffensiveKeywordActivity) :
    suspend (List<OffensiveKeyword>?) -> Unit {
    
    override suspend fun invoke(keywords: List<OffensiveKeyword>?) {
        if (keywords == null) {
            activity.binding.stateView.setViewState(MultiStateView.ViewState.EMPTY)
            activity.binding.stateView.getViewForState(MultiStateView.ViewState.EMPTY)?.let { ViewUtils.show(it) }
            return
        }
        if (keywords.isEmpty()) {
            activity.binding.stateView.setViewState(MultiStateView.ViewState.EMPTY)
            activity.binding.stateView.getViewForState(MultiStateView.ViewState.EMPTY)?.let { ViewUtils.show(it) }
            // Only the empty-list case sets the not-found error on the input; a null list just
            // shows the empty view.
            activity.binding.emailInput.showError(activity.getString(R.string.err_keyword_not_found))
            activity.centerAddButton()
            return
        }
        val task = CheckWordExistsTask(
            activity.binding.emailInput.value,
            keywords,
            activity.viewModel)
        // The task runs in the view model's scope, so invoke returns without waiting for it.
        activity.viewModel.viewModelScope.launch { task.run() }
    }
}
