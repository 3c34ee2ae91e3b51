/*
 * Wraps a single alert flag for a JSON request body and parcels it as one int, 1 for true and 0
 * for false. Reading treats any nonzero int as true, so writing and reading each use exactly one
 * int and a round trip keeps the value.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppAlertRequest(@SerializedName(value = "alert") val alert: Boolean) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (alert) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppAlertRequest> {
        override fun createFromParcel(parcel: Parcel): AppAlertRequest {
            return AppAlertRequest(parcel)
        }

        override fun newArray(size: Int): Array<AppAlertRequest?> {
            return arrayOfNulls(size)
        }
    }
}
