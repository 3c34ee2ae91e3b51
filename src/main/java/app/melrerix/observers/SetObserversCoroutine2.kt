/*
 * Starts two concurrent coroutines in the caller's scope. One collects the keywords flow into a
 * DetectionsObserver, and the other prepares filter data.
 */
package app.melrerix.observers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.setObservers(fragment: MelreRixFragment){
  launch {
      collectKeywords(fragment)
  }
    launch {
        fragment.prepareFiltersData()
    }
}
suspend fun collectKeywords(fragment: MelreRixFragment) {
    fragment.manageKeywordViewModel.value.keywordsFlow.collect(DetectionsObserver(fragment))
}
