/*
 * Holds a header image as a Uri, with its ratio kept as a String.
 */
package app.ixvirix

import android.net.Uri

data class HeaderConfig(
    val imageUri: Uri,
    val imageRatio: String,
)
