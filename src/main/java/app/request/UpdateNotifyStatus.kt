/*
 * Notify-flag update that sends the Kotlin property serverId under the JSON name id.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class UpdateNotifyStatus(
    @SerializedName("id")  val serverId : String,
    @SerializedName("notify")  val notify : Boolean
)
