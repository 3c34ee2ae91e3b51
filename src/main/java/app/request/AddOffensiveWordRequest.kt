/*
 * Request body listing the offensive words to add.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class AddOffensiveWordRequest(@SerializedName("words") val words: List<String>)
