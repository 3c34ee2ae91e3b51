/*
 * Reacts to list clicks only for view type 6, setting the profanity flag and passing the item to
 * the fragment's toggle handler.
 */
package app.injection

import android.view.View
import com.evnevo.familykeeper.parent.domain.models.FilterItem

/**
 * Handler for keyword filter click events
 */
class KeywordFilterClickHandler(
    private val fragment: OffensiveContentFilterSheet
) : (View, Any, Int, Int?) -> Unit {
    
    override fun invoke(
        view: View,
        obj: Any,
        position: Int,
        viewType: Int?
    ) {
        // Any other viewType, null included, falls through and nothing happens.
        when (viewType) {
            6 -> {
                // True only for position 0. For example, a click at position 2 sets it to false.
                fragment.viewModel.profanityFilter.value = position == 0
                
                // The cast throws ClassCastException if obj is not a FilterItem.
                fragment.onItemToggled(
                    fragment.keywordsAdapter,
                    obj as FilterItem,
                    position
                )
            }
        }
    }
}
