package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.ui.custom.MultiStateView
import kotlinx.coroutines.flow.FlowCollector

class KeywordLoadingObserver<T>(
    private val activity: ManageOffensiveKeywordActivity,
    private val keyword: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a Boolean, or this cast throws. True submits the keyword;
        // false shows the empty state.
        if (value as Boolean) {
            activity.viewModel.submitKeyword(keyword)
        } else {
            activity.binding.run {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
            }
        }
    }
}
