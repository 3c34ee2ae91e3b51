package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import app.parent.coroutines.CheckWordExistsTask
import app.extensions.ViewUtils
import kotlinx.coroutines.launch

class KeywordsObserverCoroutine(private val activity: ManageOffensiveKeywordActivity) :
    suspend (List<String>?) -> Unit {
    
    override suspend fun invoke(keywords: List<String>?) {
        // A null list shows the empty view without an error message.
        if (keywords == null) {
            activity.binding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
            activity.binding.multiStateView.getViewForState(MultiStateView.ViewState.EMPTY)?.let { ViewUtils.show(it) }
            return
        }
        // An empty list also shows the not-found error on the keyword field and centres the add
        // button.
        if (keywords.isEmpty()) {
            activity.binding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
            activity.binding.multiStateView.getViewForState(MultiStateView.ViewState.EMPTY)?.let { ViewUtils.show(it) }
            activity.binding.cevKeyword.showError(activity.getString(R.string.err_keyword_not_found))
            activity.centerAddButton()
            return
        }
        // The keyword value is read once here; the check runs in viewModelScope.
        activity.viewModel.viewModelScope.launch(
            block = CheckWordExistsTask(
                activity.binding.cevKeyword.value,
                keywords,
                activity.viewModel))
    }
}
