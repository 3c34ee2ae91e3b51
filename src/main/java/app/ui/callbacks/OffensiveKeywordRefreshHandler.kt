package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity

/**
 * When the keyword field is cleared, the child's whole keyword list is shown again.
 */
class OffensiveKeywordRefreshHandler(
    private val activity: ManageOffensiveKeywordActivity,
    private val childId: String
) : (Boolean) -> Unit {
    override fun invoke(cleared: Boolean) {
        activity.viewModel.submitKeyword(childId)
    }
}
