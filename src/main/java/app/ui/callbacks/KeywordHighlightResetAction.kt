package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity

class KeywordHighlightResetAction(
    val activity: ManageOffensiveKeywordActivity
) : Function1<Boolean, Unit> {

    /**
     * This toggles the highlight rather than clearing it. It is skipped once the activity is
     * destroyed.
     */
    override fun invoke(finished: Boolean) {
        if (!activity.isDestroyed) {
            with(activity) {
                binding.cevKeyword.setHighlighted(
                    !binding.cevKeyword.isHighlighted
                )
            }
        }
    }
}
