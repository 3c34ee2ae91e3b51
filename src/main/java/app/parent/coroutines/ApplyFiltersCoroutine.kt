package app.parent.coroutines

import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import app.filter.Detection
import models.WordFilter
import states.DetectionsState

class ApplyFiltersCoroutine(
    private val filterTypePosition: Int,
    private val filterKeywords: HashSet<String>,
    private val filterDetectedWords: HashSet<WordFilter>,
    private val viewModel: ManageOffensiveKeywordViewModel
) {
    suspend operator fun invoke(){
        val filteredDetections: ArrayList<Detection> = ArrayList<Detection>()
        // A type position of -1 with both sets empty means no filter, so the full detections list
        // is published unchanged.
        if (filterTypePosition == -1
            && filterKeywords.isEmpty() && filterDetectedWords.isEmpty()
        ) {
            viewModel.filteredState.k(DetectionsState(viewModel.detections))
        } else {
            for (model in viewModel.detections) {
                // Without a type filter, detections of type -1 are still excluded.
                var modelMatch: Boolean = if (filterTypePosition == -1) model.type != -1 else model.type == filterTypePosition

                if (modelMatch) {
                    modelMatch = if (!filterKeywords.isEmpty()) {
                        filterKeywords.any { keyword_ -> keyword_ == model.keyword }

                    } else {
                        // Without a keyword filter, a detection must still have a non-empty
                        // keyword.
                        model.keyword != ""
                    }

                    if (modelMatch) {
                        // Without a word filter, a detection needs at least one detected word.
                        modelMatch = if (filterDetectedWords.isEmpty()) model.detectedWords.isNotEmpty() else {
                            // contains relies on DetectedWord equality. Only word, category,
                            // timestamp and isCustom come from the data, and the other fields are
                            // fixed.
                            filterDetectedWords.any { dWord -> model.detectedWords.contains(
                                DetectedWord(dWord.word, dWord.category, false, false, 0.0, model.timestamp, dWord.isCustom, false)
                                )}
                        }
                        if (modelMatch) {
                            filteredDetections.add(model);
                        }
                    }

                }
            }
            viewModel.filteredState.k(DetectionsState(filteredDetections))
        }
    }
}
