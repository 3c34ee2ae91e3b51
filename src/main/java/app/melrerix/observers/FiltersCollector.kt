/*
 * Receives pairs of app and keyword filter lists and stores a mutable copy of each on the
 * fragment's content filter bottom sheet. It makes the empty title visible only when both stored
 * lists have at least one entry.
 */
package app.melrerix.observers

import app.extensions.ViewUtils
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import kotlinx.coroutines.flow.FlowCollector

class FiltersCollector(private val fragment: MelreRixScreenFragment):FlowCollector<Pair<List<FilterItem>, List<FilterItem>>> {
    override suspend fun emit(value: Pair<List<FilterItem>, List<FilterItem>>) {
        fragment.contentFilterBottomSheet.appItems = value.first.toMutableList()
        fragment.contentFilterBottomSheet.keywordItems = value.second.toMutableList()
        if (fragment.contentFilterBottomSheet.appItems.size > 0 && fragment.contentFilterBottomSheet.keywordItems.size > 0){
            ViewUtils.setVisible(fragment.binding.tvEmptyTitle, true)
        }
    }
}
