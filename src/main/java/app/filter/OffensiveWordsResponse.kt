package app.filter

import com.google.gson.annotations.SerializedName

/**
 * The offensive words set for a child: the default list and the parent's own words.
 */
data class OffensiveWordsResponse(
    @SerializedName("defaults") val defaults: List<Word>?,
    @SerializedName("customs") val customs: List<Word>?
) {
    data class Word(
        @SerializedName("id") val wordId: String,
        @SerializedName("text") val text: String,
        @SerializedName("notify") val notify: Boolean,
        @SerializedName("deleted") val deleted: Boolean,
        @SerializedName("magnitude") val magnitude: Double,
        @SerializedName("language") val language: String,
        @SerializedName("notify_status_changed") val notifyStatusChanged: Boolean
    )
}
