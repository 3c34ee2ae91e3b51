package app.ixvirix

/**
 * The plan picker's terms link: its text and style, and the url it opens.
 */
data class TermsConfig(
    val text: String,
    val textColor: Int,
    val isBold: Boolean,
    val isUnderline: Boolean,
    val url: String,
)
