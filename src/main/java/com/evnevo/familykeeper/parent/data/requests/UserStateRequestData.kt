/*
 * Holds a status code and two Long times, which Gson sends as status, funnel_started_at and
 * last_status_updated_at and which are parcelled as one int followed by two longs.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserStateRequestData(
    @SerializedName("status")
    val userState: Int,
    @SerializedName("funnel_started_at")
    private val funnelStartTime: Long,
    @SerializedName("last_status_updated_at")
    private val lastStatusChangeTime: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is status, funnel start, then last status change, and createFromParcel reads
        // the same three slots in that order, so reordering either side would swap the two times
        // without any error.
        out.apply {
            writeInt(userState)
            writeLong(funnelStartTime)
            writeLong(lastStatusChangeTime)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserStateRequestData> = UserStateRequestDataCreator()
    }


    class UserStateRequestDataCreator : Parcelable.Creator<UserStateRequestData> {
        override fun createFromParcel(parcel: Parcel) = UserStateRequestData(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserStateRequestData>(size)
    }
}
