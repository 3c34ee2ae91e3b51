/*
 * Holds one activity entry for a child, filled from JSON by Gson through the serialized names and
 * copied between Android components as a Parcel. The parcel holds thirteen values in constructor
 * order, with booleans stored as the ints 1 or 0. createFromParcel must read them in the same
 * order writeToParcel writes them, so adding or moving a field means changing both together.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivityDataItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("child_name")
    val childName: String,
    @SerializedName("child_id")
    val childId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("feature")
    val feature: Int,
    @SerializedName("seen")
    var seen: Boolean,
    @SerializedName("deep_link")
    var deeplink: String,
    @SerializedName("encrypted_data")
    var encryptedData: String,
    @SerializedName("decrypted_data")
    var decryptedData: String,
    @SerializedName("is_precise_time")
    var isPreciseTime: Boolean
) : Parcelable {

    /**
     * No-argument constructor with empty strings, zero numbers and isPreciseTime set to true. Gson
     * uses such a constructor when one is present, so fields absent from the JSON keep these
     * values.
     */
    constructor() : this(
        id = "",
        childName = "",
        childId = "",
        type = "",
        title = "",
        text = "",
        time = 0,
        feature = 0,
        seen = false,
        deeplink = "",
        encryptedData = "",
        decryptedData = "",
        isPreciseTime = true
    )

    companion object CREATOR : Parcelable.Creator<ActivityDataItem> {
        override fun createFromParcel(parcel: Parcel): ActivityDataItem {
            return ActivityDataItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActivityDataItem?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int =
        0

    /**
     * Changes this instance in place because seen is a var. Copies made earlier with copy keep
     * their old value.
     */
    fun markSeen() {
        seen = true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(childName)
        out.writeString(childId)
        out.writeString(type)
        out.writeString(title)
        out.writeString(text)
        out.writeLong(time)
        out.writeInt(feature)
        out.writeInt(if (seen) 1 else 0)
        out.writeString(deeplink)
        out.writeString(encryptedData)
        out.writeString(decryptedData)
        out.writeInt(if (isPreciseTime) 1 else 0)
    }
}
