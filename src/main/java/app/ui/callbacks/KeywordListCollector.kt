/*
 * Observes a LiveData pair of a flag and the offensive keyword list, re-centering the add button
 * when the flag is true and then showing the list.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity.Companion.showKeywords
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity.Companion.centerAddButton

class KeywordListCollector(private val activity: ManageOffensiveKeywordActivity) :
    androidx.lifecycle.Observer<Pair<Boolean?, List<OffensiveKeyword>>> {
    override fun onChanged(p1: Pair<Boolean?, List<OffensiveKeyword>>) {
        // A false or null flag leaves the button where it is, and the list is shown in every case,
        // empty or not.
        if (p1.first == true) activity.centerAddButton()
        activity.showKeywords(p1.second)
    }
}
