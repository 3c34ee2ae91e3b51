/*
 * Handles a word click from the summary adapter by storing the event on the activity and sending
 * that word's notify setting to the server through the summary view model. It does nothing while
 * the activity's childId is null.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.request.UpdateNotifyStatus
import app.summary.SummaryParentAdapter
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import kotlinx.coroutines.launch

class AdapterClickHandler(
    private val activity: SummaryActivity
) : (SummaryParentAdapter.WordClickEvent) -> Unit {

    override fun invoke(event: SummaryParentAdapter.WordClickEvent) {
        activity.childId?.let { id ->
            activity.adapterListener = event
            val detected = event.detectedWord
            val updateNotifyStatus = UpdateNotifyStatus(
                serverId = detected.id,
                notify = event.isChecked
            )
            activity.summaryViewModel.run {
                // Cancelling the previous job first keeps only the most recent sync running when
                // the user toggles quickly.
                summaryJob?.cancel(null)
                summaryJob = viewModelScope.launch {
                    syncNotifyStatus(id, updateNotifyStatus)
                }
            }
        }
    }
}
