/*
 * Opens SummaryActivity for the feature fragment's current child with the given summary group. The
 * deep-link flag is false, so the screen can tell this launch apart from one started by a deep
 * link.
 */
package app.melrerix.observers

import android.content.Intent
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment

// Open offensive word summary list
class OpenSummaryAction(val fragment: FeatureMelreRixFragment) : (ArrayList<*>) -> Unit {
    override fun invoke(summaryGroup: ArrayList<*>) {
        val childId = fragment.childId
        val intent = Intent(fragment.requireContext(), SummaryActivity::class.java)
        intent.putExtra("ChildId", childId)
        // An ArrayList goes through the Serializable overload of putExtra, so its elements must be
        // serializable for the intent to be delivered.
        intent.putExtra("SummaryGroup", summaryGroup)
        intent.putExtra("SUMMARY_FROM_DEEPLINK", false)
        fragment.startActivity(intent)
    }
}
