package app.filter

import com.google.gson.annotations.SerializedName

/**
 * A website on the child's deny list.
 */
data class DenyEntry(
    @SerializedName("website") val website: String?,
    @SerializedName("active") val active: Boolean?
)
