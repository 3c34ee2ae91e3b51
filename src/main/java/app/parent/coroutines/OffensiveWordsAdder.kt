/*
 * Adds a list of offensive words for one child. It builds the keyword strings and sends them in
 * one AddOffensiveWordRequest. The result is collected into AddWordsCollector, which hands a
 * success to the view model's addKeywords; errors go to AddWordsErrorHandler.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import app.request.AddOffensiveWordRequest
import app.request.OffensiveWord
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class OffensiveWordsAdder(
    private val words: List<OffensiveWord>,
    private val viewModel: ManageOffensiveKeywordViewModel,
    private val childId: String,
    private val requestId: Int
) {
    suspend fun addOffensiveWords() {
        val keywords = ArrayList<String>()
        // Custom words pass through the view model's resolver and others are sent unchanged, in
        // list order: for example, [a (custom), b] becomes [resolve(a), b].
        words.forEach { offensiveWord ->
            keywords.add(
                if (offensiveWord.isCustom) viewModel.resolver.resolve(
                    offensiveWord.keyword
                ) else offensiveWord.keyword
            )
        }
        // flowOn moves only the repository flow onto the view model's dispatcher; catch and
        // collect run in the caller's context.
        viewModel.repository.addOffensiveWords(
            childId = childId,
            request = AddOffensiveWordRequest(keywords)
        )
            .flowOn(viewModel.dispatcher)
            .catch { error: Throwable ->
                AddWordsErrorHandler(viewModel).handle(
                    error
                )
            }
            .collect(AddWordsCollector(viewModel, childId, requestId))
    }
}
