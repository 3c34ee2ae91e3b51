package app.parent.coroutines

import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks whether [word] is missing from [keywords]. Posts
 * `Pair(isNew, keywords)` on the VM's word check state, where
 * `isNew` is true when no keyword matches [word] exactly, or
 * `Pair(null, keywords)` when [word] is null or empty.
 */
class CheckWordExistsTask(
    private val word: String?,
    private val keywords: List<OffensiveKeyword>,
    private val viewModel: ManageOffensiveKeywordViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // An empty word is treated like null, giving a null isNew.
            if (word != null && word.isNotEmpty()) {
                // postValue is used because this runs on an IO thread. The match is exact and
                // case-sensitive, so "Bad" does not match "bad".
                viewModel.wordCheckState.postValue(
                    Pair(
                        keywords.none { it.keyword == word },
                        keywords
                    )
                )
            } else {
                viewModel.wordCheckState.postValue(Pair(null, keywords))
            }
        }
    }
}
