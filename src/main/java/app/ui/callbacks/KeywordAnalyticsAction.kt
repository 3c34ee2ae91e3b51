package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.StatefulFormBinding
import app.request.OffensiveWordRequest
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.ui.custom.MultiStateView

/**
 * Undo for a keyword: logs the undo click and re-sends the keyword marked as managed. It acts only
 * when the snackbar closes from its undo button (success true); one that times out leaves the word
 * deleted.
 */
class KeywordAnalyticsAction(
    private val activity: ManageOffensiveKeywordActivity,
    private val childId: String,
    private val keyword: OffensiveKeyword
) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        if (!p2) return
        (activity.binding as StatefulFormBinding).stateView.setViewState(
            MultiStateView.ViewState.LOADING
        )

        activity.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.ManageKeywordsUndo,
            keyword.keyword,
            mapOf("child_id" to childId)
        )
        // editingIndex is read when the undo runs, not when this action was built.
        activity.viewModel.updateKeywords(
            childId, activity.editingIndex, listOf(
                OffensiveWordRequest(
                    id = keyword.id,
                    childId = childId,
                    serverId = keyword.serverId,
                    keyword = keyword.keyword,
                    isCustom = keyword.custom
                )
            )
        )
    }
}
