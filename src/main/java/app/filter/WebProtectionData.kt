package app.filter

import com.google.gson.annotations.SerializedName

/**
 * The child's web protection profile: the filtered categories and the denied websites.
 */
data class WebProtectionData(
    @SerializedName("web_filter") val webFilter: WebFilter? = null,
    @SerializedName("domains") val domains: List<DenyEntry>? = null
) {
    data class WebFilter(
        @SerializedName("categories") val categories: List<Category>? = null
    )
}
