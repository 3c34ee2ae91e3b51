/*
 * Turns per-section maps of detected words to counts into a list of SummaryNestedRecycler sections
 * and publishes it to viewModel.summaries; a null map publishes an empty list. A first pass writes
 * each count onto its word and records the count and isVisible of every word not already hidden,
 * keyed by word text. It also sorts each section by count, descending, and numbers the non-empty
 * sections. A second pass then resets isHidden on every recorded word across all sections from
 * those records, so one word's state depends on its occurrences in other sections. All of this
 * runs on the view model's dispatcher.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.data.responses.Section
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import kotlinx.coroutines.withContext

class SummaryConsolidatedListLoader(
    private val viewModel: SummaryViewModel,
    private val summaries: LinkedHashMap<String, LinkedHashMap<DetectedWord, Long>>?
) {

    suspend fun load() {
        withContext(viewModel.dispatcher) {

            val summaryDataContainers = ArrayList<SummaryNestedRecycler>()

            // Starting at -1 gives the first non-empty section index 0, and empty sections take no
            // index: with A empty, then B and C, B gets 0 and C gets 1.
            var sectionIndex = -1
            val itemMap: MutableMap<String, MutableList<Pair<Long, Boolean>>> = LinkedHashMap()
            summaries?.forEach { (sectionName, unlinkedDetectedWords) ->
                if (unlinkedDetectedWords.isNotEmpty()) {
                    sectionIndex++

                    val detectedWords = ArrayList<DetectedWord>(unlinkedDetectedWords.size)
                    unlinkedDetectedWords.forEach { (detectedWord, value) ->
                        detectedWord.count = value

                        if (!detectedWord.isHidden) {
                            if (value > 4L) {
                                detectedWord.isHidden = false
                            }
                            val pairs = itemMap[detectedWord.word]
                            if (pairs == null) {
                                itemMap[detectedWord.word] = mutableListOf(Pair(detectedWord.count, detectedWord.isVisible))
                            } else {
                                pairs.add(Pair(detectedWord.count, detectedWord.isVisible))
                            }
                        }

                        detectedWords.add(detectedWord)
                    }

                    if (detectedWords.size > 1) {
                        detectedWords.sortWith(
                            DetectedWordComparator()
                        )
                    }

                    summaryDataContainers.add(
                        SummaryNestedRecycler(
                            section = Section(sectionName, sectionIndex, false, false),
                            detectedWords = detectedWords
                        )
                    )
                }
            }

            // update word visibility across the different sections
            summaryDataContainers.forEach {
                it.detectedWords.forEach {  detectedWord ->
                    itemMap[detectedWord.word]?.let {
                        val map = it.filter { item ->
                            !item.second
                        }
                        // If no recorded occurrence of this word has isVisible false, isHidden
                        // copies isVisible; a single false occurrence in any section sets isHidden
                        // to false. Words hidden in the first pass have no record and keep their
                        // isHidden.
                        detectedWord.isHidden = if (map.isEmpty()) {
                            detectedWord.isVisible
                        } else false
                    }
                }
            }
            viewModel.summaries.value = summaryDataContainers
        }
    }
}
