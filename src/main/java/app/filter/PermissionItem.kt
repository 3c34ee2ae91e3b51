package app.filter

import com.google.gson.annotations.SerializedName

/**
 * One permission on the child's device and whether it is granted.
 */
data class PermissionItem(
    @SerializedName("name") val name: String,
    @SerializedName("state") val state: Boolean
)
