/*
 * Bundles optional limit, alert and block values for a request, and the Parcelable form keeps a
 * null apart from a set value. Each field is written as a presence int, 0 for null and 1
 * otherwise, followed by its value only when present. The constructor reads the same pairs in the
 * same order.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppActionsRequest(@SerializedName(value = "limit") val limit: Int? = null,
                             @SerializedName(value = "alert") val alert: Boolean? = null,
                             @SerializedName(value = "block") val block: Boolean? = null) : Parcelable {
    /**
     * Example: limit=30, alert=null, block=false writes 1,30,0,1,0. Reading takes 1 then 30, then
     * 0 as null without reading a value, then 1 then 0 as false.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcel.readInt()
            }
        }, parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
        }, parcel.readInt().let {
            // This branch tests the flag with != 0 instead of == 0, which gives the same mapping
            // as the two reads above.
            if (it != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (alert) 1 else 0)
        }

        if (block == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (block) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppActionsRequest> {
        override fun createFromParcel(parcel: Parcel): AppActionsRequest {
            return AppActionsRequest(parcel)
        }

        override fun newArray(size: Int): Array<AppActionsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
