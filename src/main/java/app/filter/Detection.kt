package app.filter

import com.evnevo.familykeeper.data.responses.DetectedWord
import com.google.gson.annotations.SerializedName

/**
 * One detection of offensive content on a child's device: the message it was found in and the
 * words found. type is 1 sent, 2 received, 3 web search; time is in milliseconds.
 */
data class Detection(
    @SerializedName("words") val words: MutableList<DetectedWord>,
    @SerializedName("app_id") val appId: String,
    @SerializedName("app_data") val appData: String,
    @SerializedName("offensive_content") val offensiveContent: String,
    @SerializedName("sentence") val sentence: String,
    @SerializedName("type") val type: Int,
    @SerializedName("time") val time: Long,
    @SerializedName("icon_url") val iconUrl: String? = null
)
