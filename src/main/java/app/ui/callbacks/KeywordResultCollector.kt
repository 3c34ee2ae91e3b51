/*
 * Applies each database result for the keyword screen to its adapter by copying the current list,
 * editing the copy and submitting it with a commit callback. Status 0 removes the row at the
 * result's position. Status 3 inserts the activity's pending keyword there after filling in its
 * ids. Other statuses are ignored.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.domain.models.DatabaseOperationResult
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import app.dispatch2.DispatchTask
import kotlinx.coroutines.flow.FlowCollector

internal class KeywordResultCollector(
    private val activity: ManageOffensiveKeywordActivity,
    private val keyword: String,
) : FlowCollector<DatabaseOperationResult> {
    override suspend fun emit(result: DatabaseOperationResult) {
        val status = result.status
        val position = result.position
        when (status) {
            // 0: the keyword at position was removed
            0 -> {
                val adapter = activity.keywordAdapter
                if (adapter != null) {
                    // currentList is read-only, so a mutable copy is edited and submitted as a new
                    // list.
                    val newList = adapter.currentList.toMutableList()
                    newList.removeAt(position)
                    adapter.submitList(newList, DispatchTask(adapter, result, newList, activity, 1))
                }
            }

            // 3: the keyword was added at position
            3 -> {
                val dbWord = activity.keyword
                // With no pending keyword there is nothing to insert, so the result is dropped.
                if (dbWord == null) return
                val adapter = activity.keywordAdapter
                if (adapter != null) {
                    // Only the first returned id is used, and an empty list keeps the existing id.
                    // serverIds below follow the same rule.
                    dbWord.id = if(result.ids.isNotEmpty()) result.ids.first() else dbWord.id
                    dbWord.childId = keyword
                    dbWord.serverId = if(result.serverIds.isNotEmpty()) result.serverIds.first() else dbWord.serverId
                    val newList = adapter.currentList.toMutableList()
                    newList.add(position, dbWord)
                    // KeywordInsertNotifier runs once the diff is committed, so its notifications
                    // refer to the new list.
                    adapter.submitList(
                        newList, KeywordInsertNotifier(
                            adapter, result, newList, activity
                        )
                    )
                }
            }
        }
    }
}
