/*
 * Collects a Boolean flow for one keyword fixed at construction, acting on either the activity's
 * view model or its state view for each value.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.ui.custom.MultiStateView
import kotlinx.coroutines.flow.FlowCollector

class KeywordLoadingObserver(
    private val activity: ManageOffensiveKeywordActivity,
    private val keyword: String
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True submits the keyword; false shows the empty state.
        if (value) {
            // Each true emission submits the same keyword again, so repeated true values submit it
            // repeatedly.
            activity.viewModel.submitKeyword(keyword)
        } else {
            activity.binding.run {
                stateView.setViewState(MultiStateView.ViewState.EMPTY)
            }
        }
    }
}
