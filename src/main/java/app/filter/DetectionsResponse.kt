/*
 * Gson model for a response body holding a child's list of detections.
 */
package app.filter

import com.google.gson.annotations.SerializedName

data class DetectionsResponse(
    @SerializedName("detections") val detections: List<Detection>
)
