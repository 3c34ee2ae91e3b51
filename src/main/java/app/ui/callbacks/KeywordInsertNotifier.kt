/*
 * Runs after the keyword adapter commits a new list: it signals the inserted row, rebinds the
 * rows, then shows the content state.
 */
package app.ui.callbacks

import app.adapter.FamilyItemAdapter
import com.evnevo.familykeeper.domain.models.DatabaseOperationResult
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.ui.custom.MultiStateView

internal class KeywordInsertNotifier(
    private val adapter: FamilyItemAdapter,
    private val response: DatabaseOperationResult,
    private val list: List<*>,
    private val activity: ManageOffensiveKeywordActivity,
) : Runnable {
    override fun run(){
        adapter.notifyItemInserted(response.position)
        // Inserting shifts every later position by one, so all rows from 0 to the list size are
        // rebound.
        adapter.notifyItemRangeChanged(0, list.size)
        activity.runOnUiThread { activity.binding.stateView.setViewState(MultiStateView.ViewState.CONTENT) }
    }
}
