/*
 * Looks up a keyword for a child by a hash of the child id and the lowercased word, then gives the
 * view model a one-item list of OffensiveWordRequest. That request is built from the lookup
 * result, or from the keyword alone if the lookup fails. The source runs on the IO dispatcher,
 * while collection stays on the caller's context.
 */
package app.parent.coroutines

import app.datasource.SearchWithoutStatusFlow
import app.extensions.sha256Hex
import app.request.OffensiveWordRequest
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class KeywordSearchCoroutine(
    private val childId: String,
    val keyword: String,
    private val viewModel: ManageOffensiveKeywordViewModel
) {
    suspend fun searchWithOutStatus() {
        val lowercaseWord = keyword.lowercase(Locale.ROOT)
        // Lowercasing before hashing makes "Bad" and "bad" give the same id; for childId "c1" and
        // keyword "Bad" the hashed text is "c1bad".
        val hashId = "$childId$lowercaseWord".sha256Hex()
        SearchWithoutStatusFlow(viewModel.dataSource, childId, hashId)
            .flowOn(Dispatchers.IO)
            .catch { cause ->
                cause.printStackTrace()
                // On failure the request has no id and an empty server id, but it keeps the
                // keyword as typed rather than lowercased.
                val wordRequest = OffensiveWordRequest(
                    childId = childId,
                    serverId = "",
                    keyword = keyword,
                    isCustom = true,
                    notify = false
                )
                viewModel.setResults(
                    childId = childId,
                    status = -1,
                    results = listOf(wordRequest)
                )
            }
            .collect { response ->
                val wordRequest = OffensiveWordRequest(
                    id = response?.id ?: 0L,
                    childId = childId,
                    serverId = response?.serverId ?: "",
                    keyword = keyword,
                    isCustom = response?.custom ?: true,
                    notify = false
                )
                viewModel.setResults(
                    childId = childId,
                    status = -1,
                    results = listOf(wordRequest)
                )
            }
    }
}
