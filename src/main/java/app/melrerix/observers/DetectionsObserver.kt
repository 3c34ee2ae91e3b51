/*
 * Collects detection responses for the screen. A null response or one with no decrypted detections
 * switches the view to its empty state and hides the empty title. Otherwise the view model's app
 * and word filter lists are rebuilt from the response and emitted together as one pair on the view
 * model's requests flow. The detections are then passed to the fragment.
 */
package app.melrerix.observers

import app.extensions.ViewUtils
import app.ixvirix.DetectionSharedResponse
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import kotlinx.coroutines.flow.FlowCollector

class DetectionsObserver(private val fragment: MelreRixScreenFragment) :FlowCollector<DetectionSharedResponse?>{

    override suspend fun emit(value: DetectionSharedResponse?) {
        if (value == null || value.decryptedDetections.isEmpty()) {
            fragment.binding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY)
            ViewUtils.hide(fragment.binding.tvEmptyTitle)
        } else {
            // Rebuild both filter lists, each headed by a selected "all" entry
            val model = fragment.melreRixViewModel
            // Items
            var items = model.items
            // Clearing before adding keeps entries from piling up across emissions, so each "all"
            // entry always stays at index 0.
            if (items.isNotEmpty()) items.clear()
            items.add(
                FilterItem(
                    word = fragment.getString(R.string.txt_all_apps),
                    isSelected = true
                )
            )
            items.addAll(value.filteredApps)
            // Words
            var words = model.words
            if (words.isNotEmpty()) words.clear()
            words.add(
                FilterItem(
                    word = fragment.getString(R.string.txt_all),
                    isSelected = true
                )
            )
            words.addAll(value.filteredWords)

            // The pair holds the view model's own list objects, not copies.
            model.requests.emit(Pair(items, words))

            fragment.updateAccumulatedWords(value.decryptedDetections)
        }
    }
}
