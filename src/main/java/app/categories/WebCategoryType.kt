package app.categories

/**
 * The web filter categories the app shows, by the name the web protection profile gives each
 * (key) and the type id the app tags it with (id). A name not listed maps to UN_KNOWN_CATEGORY.
 */
enum class WebCategoryType(val key: String, val id: Int) {
    PORN("porn", 0),
    GAMBLING("gambling", 1),
    DATING("dating", 2),
    PIRACY("piracy", 3),
    SOCIAL_NETWORKS("social-networks", 4),
    GAMING("gaming", 5),
    VIDEO_STREAMING("video-streaming", 6),
    UN_KNOWN_CATEGORY("", -1);

    companion object {
        fun fromKey(key: String): WebCategoryType =
            values().firstOrNull { it != UN_KNOWN_CATEGORY && it.key.equals(key, ignoreCase = true) }
                ?: UN_KNOWN_CATEGORY
    }
}
