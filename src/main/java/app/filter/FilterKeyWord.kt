package app.filter

/**
 * A keyword chosen in the offensive content filter.
 */
data class FilterKeyWord(
    val id: String,
    val keyword: String
)
