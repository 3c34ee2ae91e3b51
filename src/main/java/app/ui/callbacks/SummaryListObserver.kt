package app.ui.callbacks

import androidx.lifecycle.Observer
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity

/**
 * Shows each published summary list in the activity's adapter; an empty list shows the empty
 * state instead.
 */
class SummaryListObserver(private val activity: SummaryActivity) : Observer<ArrayList<SummaryNestedRecycler>> {
    override fun onChanged(value: ArrayList<SummaryNestedRecycler>) {
        if (value.isEmpty()) {
            activity.hideContent()
        } else {
            activity.adapter.submitList(value)
            activity.showContentState()
        }
    }
}
