/*
 * Carries detections and accumulated words as read-only lists; both default to empty, so
 * FilteredResponse() holds no data.
 */
package app.ixvirix

import app.filter.Detection
import com.evnevo.familykeeper.parent.domain.models.AccumulatedOffensiveWord

data class FilteredResponse(
    val decryptedDetections: List<Detection> = emptyList(),
    val accumulatedWords: List<AccumulatedOffensiveWord> = emptyList(),
)
