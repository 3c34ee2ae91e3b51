package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity

class KeywordHighlightResetAction(
    val activity: ManageOffensiveKeywordActivity
) : Function1<Boolean, Unit> {

    /**
     * Takes the added-word message and its icon off the field again. It is skipped once the
     * activity is destroyed.
     */
    override fun invoke(finished: Boolean) {
        if (!activity.isDestroyed) {
            with(activity) {
                binding.emailInput.clearError()
            }
        }
    }
}
