package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity

class KeywordListCollector(private val activity: ManageOffensiveKeywordActivity) :
    Function1<Pair<Boolean?, List<String>>, Unit> {
    override fun invoke(p1: Pair<Boolean?, List<String>>) {
        // Centering happens only when the flag is exactly true, so null skips it.
        if (p1.first == true) ManageOffensiveKeywordActivity.centerAddButton(activity)
        ManageOffensiveKeywordActivity.showKeywords(activity,p1.second)
    }
}
