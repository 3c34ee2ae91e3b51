/*
 * Carries one notification event's name, type, title, feature, description and message, read from
 * JSON by Gson through the SerializedName keys, and passed between Android components as a
 * Parcelable. writeToParcel writes the six strings in a fixed order and CREATOR.createFromParcel
 * reads them back in that same order.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationEventData(
    @SerializedName(value = "eventName")
    var eventName: String,
    @SerializedName(value = "eventType")
    val eventType: String,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "feature")
    val feature: String,
    @SerializedName(value = "description")
    val description: String,
    @SerializedName(value = "message")
    val message: String
) : Parcelable {

    /**
     * The order of these writes is the whole format, so any change here must be matched in
     * createFromParcel or the fields will land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventName)
        parcel.writeString(eventType)
        parcel.writeString(title)
        parcel.writeString(feature)
        parcel.writeString(description)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationEventData> {
        override fun createFromParcel(parcel: Parcel): NotificationEventData {
            // The properties are non-null Strings, so a parcel written by writeToParcel never
            // holds a null here; a parcel that does would make !! throw a NullPointerException.
            return NotificationEventData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Supplies the typed array Parcel needs when it unpacks a list of these; the slots start
         * as null.
         */
        override fun newArray(size: Int): Array<NotificationEventData?> {
            return arrayOfNulls(size)
        }
    }

}
