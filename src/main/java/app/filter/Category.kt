package app.filter

import app.categories.WebCategoryType
import com.google.gson.annotations.SerializedName

/**
 * A web filter category and whether it is blocked. typeId is set on the device from the name;
 * position holds the string resource id of its label, from that type.
 */
data class Category(
    @SerializedName("id") val categoryId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("active") var active: Boolean?,
    var typeId: Int? = null
) {
    val position: Int? get() = WebCategoryType.values().firstOrNull { it.id == typeId }?.label
}
