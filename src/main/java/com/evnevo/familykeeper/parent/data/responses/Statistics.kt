/*
 * Wraps one optional count, total_time_used_today, which Gson reads. It is parcelled as a flag
 * int, followed by the value when the value is present.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Statistics(
    @SerializedName("total_time_used_today")
    val totalTimeUsedToday: Int?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Statistics> = object : Parcelable.Creator<Statistics> {

            override fun createFromParcel(parcel: Parcel): Statistics =
                Statistics(if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<Statistics?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag keeps null distinct from zero: null writes 0 alone, 0 writes 1, 0, and 45
        // writes 1, 45.
        totalTimeUsedToday?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
