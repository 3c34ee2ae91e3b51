/*
 * Request body with the IDs of offensive words to delete.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class DeleteOffensiveWordRequest(@SerializedName("ids") val ids: List<String>)
