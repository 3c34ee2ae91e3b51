/*
 * Bundles decrypted detections with accumulated offensive words and two filter lists, one for
 * words and one for apps.
 */
package app.ixvirix

import app.filter.Detection
import com.evnevo.familykeeper.parent.domain.models.AccumulatedOffensiveWord
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import java.util.ArrayList

/**
 * The three non-detection lists are mutable ArrayList values, so anyone holding this object can
 * change them in place.
 */
data class DetectionSharedResponse(
    val decryptedDetections: List<Detection>,
    val accumulatedWords: ArrayList<AccumulatedOffensiveWord>,
    val filteredWords: ArrayList<FilterItem>,
    val filteredApps: ArrayList<FilterItem>,
)
