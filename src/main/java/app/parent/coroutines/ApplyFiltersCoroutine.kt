/*
 * Filters the view model's detections by type, app id and detected keyword and posts the resulting
 * list to filteredState. As a suspend function of CoroutineScope, an instance can be handed
 * directly to a coroutine builder.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import app.filter.Detection
import app.filter.FilterKeyWord
import kotlinx.coroutines.CoroutineScope

class ApplyFiltersCoroutine(
    private val filterTypePosition: Int,
    private val filterKeywords: HashSet<String>,
    private val filterDetectedWords: HashSet<FilterKeyWord>,
    private val viewModel: ManageOffensiveKeywordViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filteredDetections: ArrayList<Detection> = ArrayList<Detection>()
        // With no filter set at all, the full list is posted unchanged, including detections of
        // type -1 or with an empty app id that the filtered path would drop.
        if (filterTypePosition == -1
            && filterKeywords.isEmpty() && filterDetectedWords.isEmpty()
        ) {
            viewModel.filteredState.postValue(viewModel.detections)
        } else {
            for (model in viewModel.detections) {
                // A position of -1 means any type except -1. Each check runs only if the previous
                // one passed, so a detection is kept only when type, app id and words all match.
                // For example, position 2 with no other filters keeps type-2 detections that have
                // an app id and at least one word.
                var modelMatch: Boolean = if (filterTypePosition == -1) model.type != -1 else model.type == filterTypePosition

                if (modelMatch) {
                    modelMatch = if (!filterKeywords.isEmpty()) {
                        filterKeywords.any { keyword_ -> keyword_ == model.appId }

                    } else {
                        // Without an app filter, a detection must still have a non-empty app id.
                        model.appId != ""
                    }

                    if (modelMatch) {
                        modelMatch = if (filterDetectedWords.isEmpty()) model.words.isNotEmpty() else {
                            // A chosen keyword matches a detected word with the same id.
                            filterDetectedWords.any { dWord -> model.words.any { it.id == dWord.id } }
                        }
                        if (modelMatch) {
                            filteredDetections.add(model);
                        }
                    }

                }
            }
            viewModel.filteredState.postValue(filteredDetections)
        }
    }
}
