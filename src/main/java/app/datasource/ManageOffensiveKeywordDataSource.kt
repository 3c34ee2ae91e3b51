/*
 * Adapts KeywordDao for per-child offensive-keyword management: the write and counting methods
 * switch to the IO dispatcher and hand back what the DAO returns, while the two lookups wrap a
 * single DAO call in a cold flow that runs only when collected. No state is kept beyond the
 * injected DAO.
 */
package app.datasource

import app.db.detection.KeywordDao
import app.filter.Detection
import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ManageOffensiveKeywordDataSource @Inject constructor(val dao: KeywordDao) {

    suspend fun deleteAndInsertAll(childId: String?, keywords: List<OffensiveKeyword>) =
        withContext(Dispatchers.IO) {
            dao.replaceKeywords(childId, keywords)
        }

    suspend fun deleteOffensiveKeyWordsForChild(childId: String?): Unit = withContext(Dispatchers.IO) {
        dao.deleteForChild(childId)
    }

    /**
     * Forwards every argument unchanged to countKeywords, including the caller's mutable map
     * itself rather than a copy, and returns the DAO's result.
     */
    suspend fun fetchWords(
        map: MutableMap<DetectedWord, Long>,
        filter: Detection,
        dateString: String,
        keywordsIn: List<String>,
        daysAgo: Int
    ) = withContext(Dispatchers.IO) {
        dao.countKeywords(map, filter, dateString, keywordsIn, daysAgo)
    }

    suspend fun insertOffensiveWords(keywords: List<OffensiveKeyword>) = withContext(Dispatchers.IO) {
        dao.insertKeywords(keywords)
    }

    suspend fun search(
        query: String?,
        childId: String?,
        page: Int
    ): Flow<List<OffensiveKeyword>> = flow {
        emit(dao.getKeywords(page, childId, query))
    }

    /**
     * Emits one keyword or null, exactly as the DAO returns it, each time the flow is collected.
     */
    suspend fun searchWithOutStatus(keyword: String?, childId: String): Flow<OffensiveKeyword?> = flow {
        emit(dao.getKeywordByIdentifier(childId, keyword))
    }

    /**
     * Only forwards to deleteKeyword, with severity moved to the first argument.
     */
    suspend fun updateAndInsert(highCountword: String?, action: String, severity: Int): Unit =
        withContext(Dispatchers.IO) {
            dao.deleteKeyword(severity, highCountword, action)
        }

    suspend fun updateNotificationState(keyword: String?, state: Boolean): Unit = withContext(Dispatchers.IO) {
        dao.setNotify(keyword, state)
    }
}
