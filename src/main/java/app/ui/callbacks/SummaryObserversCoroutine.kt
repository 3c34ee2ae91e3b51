/*
 * Starts the summary screen's collectors, each in its own coroutine in the given scope, so they
 * run concurrently and stop when that scope is cancelled. Two delegate to the activity's own
 * collect functions. Three pass view model flows to collector classes. The last feeds each summary
 * map into a loader.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import androidx.lifecycle.viewModelScope
import app.parent.coroutines.SummaryConsolidatedListLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryObserversCoroutine(val activity: SummaryActivity) {
    /**
     * Each call launches a new set of collectors, so calling this twice on one scope duplicates
     * every collector.
     */
    fun observe(scope: CoroutineScope) {

        scope.launch {
            activity.collectKeywords()
        }

        scope.launch {
            activity.collectSummary()
        }

        scope.launch {
            activity.keywordViewModel.keywordLoading.collect(SummaryFlagCollector(activity))
        }

        scope.launch {
            activity.keywordViewModel.results.collect(SummaryResultCollector(activity))
        }

        scope.launch {
            activity.summaryViewModel.summaryFlow.collect(
                SummaryKeywordsCollector(activity),
            )
        }

        scope.launch {
            // Each map starts its own load in the view model's scope. The load therefore outlives
            // cancellation of the passed scope, and loads for quickly successive maps may run at
            // the same time.
            activity.keywordViewModel.summaryMap.collect { summaryMap ->
                // The grouped words become the screen's sections in the summary view model.
                activity.summaryViewModel.viewModelScope.launch {
                    SummaryConsolidatedListLoader(activity.summaryViewModel, summaryMap).load()
                }
            }
        }
    }
}
