/*
 * Launches five separate coroutines in the given scope, each collecting one flow of the activity's
 * view model into its own collector. Because each has its own launch, a collector that suspends
 * does not hold up the others. All five stop when the scope is cancelled.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class SetObserversCoroutine(
    private val activity: ManageOffensiveKeywordActivity,
    private val keyword: String
) {

    fun run(scope: CoroutineScope) {
        scope.launch {
            // mapLatest cancels work on an older keywords value once a newer one arrives, and the
            // bare collect() just drives the flow.
            activity.viewModel.keywords.mapLatest(KeywordsObserverCoroutine(activity)).collect()
        }
        scope.launch {
            activity.viewModel.offensiveDeletes.collect(OffensiveKeywordDeleteCollector(activity, keyword))
        }
        scope.launch {
            activity.viewModel.keywordAdded.collect(KeywordAddedCollector(activity, keyword))
        }
        scope.launch {
            activity.viewModel.keywordResults.collect(KeywordResultCollector(activity, keyword))
        }
        scope.launch {
            activity.viewModel.keywordLoading.collect(KeywordLoadingObserver(activity, keyword))
        }
    }
}
