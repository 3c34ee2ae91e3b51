package app.ixvirix

/**
 * The plan picker's trial image: its url and its ratio (a String such as "1:1").
 */
data class TrialImgConfig(
    val imageUri: String,
    val imageRatio: String,
)
