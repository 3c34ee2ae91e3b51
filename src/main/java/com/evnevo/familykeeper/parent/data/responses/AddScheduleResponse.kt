/*
 * Carries the id returned for a new schedule, parcelled as a single string.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddScheduleResponse(
    @SerializedName("id")
    val id: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AddScheduleResponse> {
        override fun createFromParcel(parcel: Parcel) = AddScheduleResponse(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AddScheduleResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it as null, so a missing id
        // survives the round trip without a presence flag.
        out.writeString(id)
    }
}
