/*
 * Holds one detection record for a child: the flagged content and words, the source app with its
 * icon, the type and the time.
 */
package detection

import com.evnevo.familykeeper.data.responses.DetectedWord

data class DetectionEntity(
    val id: Long,

    val childId: String,

    val detectionId: String,

    val offensiveContent: String,

    val words: List<DetectedWord>,

    val appId: String,

    val appData: String,

    val iconUrl: String?,

    val sentence: String,

    val type: Int,

    val time: Long,
)
