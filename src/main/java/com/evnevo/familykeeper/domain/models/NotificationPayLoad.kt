/*
 * Holds a message's id, type and sender id together with a free-form JSON "data" value, and
 * carries it across Android components as a Parcelable. The three ids travel as plain strings; the
 * data is turned into text when written and parsed back by Gson when read.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class NotificationPayLoad(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("message_type")
    val messageType: String,
    @SerializedName("sender_user_id")
    val senderUserId: String,
    @SerializedName("data")
    val metaData: JsonElement?
) : Parcelable {

    /**
     * Builds an instance with empty ids and no data, for callers that have no arguments to pass.
     */
    constructor() : this(
        "", "", "", null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(messageType)
        parcel.writeString(senderUserId)
        // The data goes as its JSON text through writeString, so a null is carried as well. The
        // reader parses the text back to JsonElement?.
        parcel.writeString(metaData?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationPayLoad> {
        override fun createFromParcel(parcel: Parcel): NotificationPayLoad {
            // Reads in the same order writeToParcel wrote. A data value written as the text
            // {"k":1} comes back as an equal JsonObject, and a null read gives null without
            // calling Gson; a new Gson is made for each parcel read.
            return NotificationPayLoad(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()?.let { Gson().fromJson(it, JsonElement::class.java) }
            )
        }

        override fun newArray(size: Int): Array<NotificationPayLoad?> {
            return arrayOfNulls(size)
        }
    }
}
