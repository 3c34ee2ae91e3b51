/*
 * Receives each emitted summary, casts it to a map of keys to per-word counts, and starts
 * SummaryConsolidatedListLoader in the summary view model's scope. emit returns without waiting
 * for the load. A value of any other type throws ClassCastException at the cast.
 */
package app.melrerix.observers

import androidx.lifecycle.viewModelScope
import app.parent.coroutines.SummaryConsolidatedListLoader
import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collector for offensive word summary
class OffensiveSummaryCollector(val fragment: FeatureMelreRixFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = value as LinkedHashMap<String, LinkedHashMap<DetectedWord, Long>>
        val summaryViewModel = fragment.summaryViewModel
        // The load is tied to the view model's lifetime, not to the collecting flow.
        summaryViewModel.viewModelScope.launch { SummaryConsolidatedListLoader(summaryViewModel, result).load() }
    }
}
