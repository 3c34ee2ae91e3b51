/*
 * Carries a place name and whether it is encrypted, mapped to JSON keys by Gson and passed between
 * components as a Parcelable that writes the name, then the flag.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaceNotificationPayload(
    @SerializedName("name")
    val placeName: String,
    @SerializedName("is_encrypted")
    val isEncrypted: Boolean,
) : Parcelable {
    /**
     * Defaults to an empty name with the encrypted flag off.
     */
    constructor() : this(
        "",
        false,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeName)
        // The flag is written as 1 or 0, and createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isEncrypted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceNotificationPayload> {
        override fun createFromParcel(parcel: Parcel): PlaceNotificationPayload {
            return PlaceNotificationPayload(
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PlaceNotificationPayload?> {
            return arrayOfNulls(size)
        }
    }


}
