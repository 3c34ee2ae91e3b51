/*
 * Wraps one non-null int limit for a JSON request body and parcels it as a single raw int with no
 * presence marker. Unlike the optional limit in AppActionsRequest, it cannot carry null, and the
 * constructor reads back the one int that was written.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppLimitRequest(@SerializedName(value = "limit") val limit: Int) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limit)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppLimitRequest> {
        override fun createFromParcel(parcel: Parcel): AppLimitRequest {
            return AppLimitRequest(parcel)
        }

        override fun newArray(size: Int): Array<AppLimitRequest?> {
            return arrayOfNulls(size)
        }
    }
}
