/*
 * Exposes a cold flow of offensive keywords filtered by magnitude, status, child and badge state;
 * collecting it calls getFilteredKeywords once with the six arguments in the same order and emits
 * that single list.
 */
package app.datasource

import app.db.detection.KeywordDao
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OffensiveWordsMagnitudeDataSource @Inject constructor(
    val dao: KeywordDao
) {
    suspend fun getOffensiveWordsPerMagnitude(
        magnitude: Int,
        status: String,
        childId: String,
        eventUpdated: Boolean,
        overallUpdated: Boolean,
        badgeCount: Double
    ): Flow<List<OffensiveKeyword>> = flow {
        emit(dao.getFilteredKeywords(
            magnitude,
            status,
            childId,
            eventUpdated,
            overallUpdated,
            badgeCount
        ))
    }
}
