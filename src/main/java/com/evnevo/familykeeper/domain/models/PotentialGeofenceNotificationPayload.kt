/*
 * Carries a place name in plain and encrypted form, mapped to JSON keys by Gson and sent between
 * components as a Parcelable. The two strings are written and read in the same order.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Being a plain class rather than a data class, two instances with the same names compare equal
 * only if they are the same object.
 */
class PotentialGeofenceNotificationPayload(
    @SerializedName("place_name")
    val placeName: String,
    @SerializedName("place_name_encrypted")
    val placeNameEncrypted: String
) : Parcelable {
    /**
     * Gives empty strings for both names when no arguments are passed.
     */
    constructor() : this(
        "", ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeName)
        parcel.writeString(placeNameEncrypted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PotentialGeofenceNotificationPayload> {
        override fun createFromParcel(parcel: Parcel): PotentialGeofenceNotificationPayload {
            // Reads the plain name first, then the encrypted one, matching writeToParcel; a null
            // string in the parcel would make !! throw.
            return PotentialGeofenceNotificationPayload(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PotentialGeofenceNotificationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
