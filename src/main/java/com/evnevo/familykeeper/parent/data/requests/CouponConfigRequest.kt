/*
 * Sends one userMetaInfo string as a JSON request body and parcels it as a single string.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponConfigRequest(@SerializedName(value = "userMetaInfo") val userMetaInfo: String) : Parcelable {
    /**
     * The read asserts non-null, so a parcel holding null in this slot throws instead of building
     * a request with a null string.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userMetaInfo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CouponConfigRequest> {
        override fun createFromParcel(parcel: Parcel): CouponConfigRequest {
            return CouponConfigRequest(parcel)
        }

        override fun newArray(size: Int): Array<CouponConfigRequest?> {
            return arrayOfNulls(size)
        }
    }
}
