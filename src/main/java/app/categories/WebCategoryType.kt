package app.categories

import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * The web filter categories the app shows, by the name the web protection profile gives each
 * (key), the type id the app tags it with (id) and the string resource of its label (label). A
 * name not listed maps to UN_KNOWN_CATEGORY, which has no label (-1).
 */
enum class WebCategoryType(val key: String, val id: Int, val label: Int) {
    PORN("porn", 0, R.string.lbl_category_porn),
    GAMBLING("gambling", 1, R.string.lbl_category_gambling),
    DATING("dating", 2, R.string.lbl_category_dating),
    PIRACY("piracy", 3, R.string.lbl_category_piracy),
    SOCIAL_NETWORKS("social-networks", 4, R.string.lbl_category_social_networks),
    GAMING("gaming", 5, R.string.lbl_category_gaming),
    VIDEO_STREAMING("video-streaming", 6, R.string.lbl_category_video_streaming),
    UN_KNOWN_CATEGORY("", -1, -1);

    companion object {
        fun fromKey(key: String): WebCategoryType =
            values().firstOrNull { it != UN_KNOWN_CATEGORY && it.key.equals(key, ignoreCase = true) }
                ?: UN_KNOWN_CATEGORY
    }
}
