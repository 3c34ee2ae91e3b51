/*
 * Wraps an optional LastLocation from JSON and parcels it as a presence flag, followed by
 * LastLocation's own fields when present.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KidUserInfoResponse(

    @SerializedName("last_location")
    private val lastLocation: LastLocation? = null,

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (lastLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The location is written inline with no class name, so the creator must read it
            // through LastLocation.CREATOR at the same position.
            lastLocation.writeToParcel(out, flags)
        }
    }

    class KidUserInfoResponseCreator : Parcelable.Creator<KidUserInfoResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            KidUserInfoResponse(
                if (readInt() == 0) null else LastLocation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<KidUserInfoResponse>(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KidUserInfoResponse> = KidUserInfoResponseCreator()
    }
}
