package app.dispatch2

import com.evnevo.familykeeper.domain.models.DatabaseOperationResult
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import app.ui.adapter.ClickableListAdapter
import com.evnevo.familykeeper.ui.custom.MultiStateView

/**
 * Runs after a keyword row was removed from the list: the four slots are the adapter, the database
 * result, the new list and the activity, in that order.
 */
class DispatchTask(
    val target: Any?, val data: Any?, val listener: Any?, val extra: Any?, val kind: Int,
) : Runnable {
    override fun run() {
        // The list-update branch. (The other job that shared this class scheduled a transport
        // event inside the data-transport library and has no caller in this app.)
        val adapter = target as ClickableListAdapter<*>
        val pos = data as DatabaseOperationResult
        val list = listener as List<*>
        val context = extra as ManageOffensiveKeywordActivity
        // After the removal, rows 0 to list.size are marked changed so the remaining items
        // rebind.
        adapter.notifyItemRemoved(pos.position)
        adapter.notifyItemRangeChanged(0, list.size)
        context.runOnUiThread {
            context.binding.stateView.viewState = MultiStateView.ViewState.CONTENT
        }
    }
}
