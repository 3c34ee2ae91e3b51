package app.filter

import com.google.gson.annotations.SerializedName

/**
 * A web filter category and whether it is blocked. typeId is set on the device from the name;
 * position holds the string resource id of its label.
 */
data class Category(
    @SerializedName("id") val categoryId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("active") var active: Boolean?,
    var typeId: Int? = null,
    var position: Int? = null
)
