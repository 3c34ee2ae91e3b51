/*
 * Turns a successful offensive words response into keyword entities for one child and saves them
 * all in one bulk insert. Default words are stored as received, with deleted ones given state 2.
 * Custom words are stored encrypted with a hash, and deleted custom words are left out.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.filter.ApiResult
import app.filter.OffensiveWordsResponse
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import app.state2.DbOperation
import app.extensions.sha256Hex
import kotlinx.coroutines.CoroutineScope

internal class SaveOffensiveKeywordsCoroutine(
    @JvmField
    val viewModel: ManageOffensiveKeywordViewModel,
    @JvmField
    val childId: String,
    @JvmField
    val resultHolder: ApiResult<OffensiveWordsResponse>,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if resultHolder is not a SuccessResult, so the caller must check this
        // first.
        val result = resultHolder as ApiResult.SuccessResult<OffensiveWordsResponse>

        val entities = mutableListOf<OffensiveKeyword>()

        // A null defaults or customs list adds nothing, and every entity is passed the id 0L.
        result.body.defaults?.forEach {
            entities.add(
                OffensiveKeyword(
                    0L,
                    childId = childId,
                    cloudId = it.wordId,
                    text = it.text,
                    shouldAlert = it.notify,
                    state = if (it.deleted) 2 else 1,
                    magnitude = it.magnitude,
                    lang = it.language,
                    lastModifiedEpoch = it.notifyStatusChanged
                )
            )
        }

        result.body.customs?.forEach {
            // Deleted custom words are skipped, so state below is always 1 for custom entries.
            if (!it.deleted) {
                val encWord = viewModel.keyRepository.encryptForDB(it.text)
                // The hash is the SHA-256 hex of childId followed by the lowercased result of a
                // second encryptForDB call on the plain text.
                entities.add(
                    OffensiveKeyword(
                        0L,
                        childId = childId,
                        cloudId = it.wordId,
                        text = encWord,
                        hash = (childId + viewModel.keyRepository.encryptForDB(it.text)
                            .lowercase()).sha256Hex(),
                        isCustom = true,
                        shouldAlert = it.notify,
                        state = if (it.deleted) 2 else 1,
                        magnitude = it.magnitude,
                        lang = it.language,
                        lastModifiedEpoch = it.notifyStatusChanged
                    )
                )
            }
        }
        // Every entity goes in one BULK_INSERT call, even when the list is empty.
        viewModel.updateKeywords(childId, entities, -1, DbOperation.BULK_INSERT)
    }
}
