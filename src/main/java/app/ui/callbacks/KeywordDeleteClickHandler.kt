/*
 * Handles item actions from the offensive keyword list. For action type 0 it logs a delete click,
 * stores the keyword and its position on the activity, and then either deletes at once or asks
 * first. The stored DontAskAgainDeletePrompt preference picks the path. When it is true, the form
 * shows its loading state and the view model deletes the keyword by its server id. Otherwise a
 * confirmation dialog is shown, and its KeywordConfirmListener carries the same child id, keyword
 * and position.
 */
package app.ui.callbacks

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.StatefulFormBinding
import app.extensions.ViewUtils.hideKeyboard
import app.request.DeleteOffensiveWordRequest
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.BaseConfirmationDialog
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog
import com.evnevo.familykeeper.ui.custom.MultiStateView

internal class KeywordDeleteClickHandler(private val activity: ManageOffensiveKeywordActivity) : (View, Any, Int, Int?) -> Unit {
    override fun invoke(view: View, data: Any, position: Int, type: Int?) {
        // Only action type 0 deletes the keyword
        if (type == 0) {
            // Without a child id, nothing is logged or deleted.
            val childId = activity.childId ?: return
            // The cast throws if the row data is not an OffensiveKeyword.
            val keyword = data as OffensiveKeyword

            activity.analytics.logEvent(
                EventType.ClickEvent.instance,
                TrackedEvent.ManageKeywordsDelete.instance,
                keyword.keyword,
                mapOf("child_id" to childId),
            )

            activity.editingIndex = position
            activity.keyword = keyword

            hideKeyboard((activity.binding as StatefulFormBinding).emailInput.editText)

            // A missing preference reads as false, so by default the dialog is shown.
            if (activity.prefs.getBoolean("DontAskAgainDeletePrompt", false)) {
                (activity.binding as StatefulFormBinding).stateView.setViewState(MultiStateView.ViewState.LOADING)
                activity.viewModel.deleteKeywords(
                    childId,
                    DeleteOffensiveWordRequest(listOf(keyword.serverId)),
                    position
                )
            } else {
                val configuration = BaseConfirmationDialog.DialogConfiguration()
                val dialog = ConfirmationDialog.Factory().newInstance(configuration)
                dialog.listener = KeywordConfirmListener(activity, childId, keyword, position)
                dialog.show(activity.supportFragmentManager, ConfirmationDialog.TAG)
            }
        }
    }
}
