/*
 * Holds one day's record: an optional day number, time limit and time used, plus a required date
 * as a Long. Each optional Int is written as a flag then value, and the date is written last
 * without a flag. PerDayCreator reads in the same order. GeneralStatistics embeds these records
 * inline in its own parcel.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PerDay(

    @SerializedName("day")
    private val day: Int? = null,

    @SerializedName("total_time_limit")
    private val totalTimeLimit: Int? = null,

    @SerializedName("total_time_used")
    private val totalTimeUsed: Int? = null,

    @SerializedName("date")
    private val date: Long

) : Parcelable {

    fun getDate() = date

    fun getDay() = day

    fun getTotalTimeUsed() = totalTimeUsed

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (day == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(day)
        }
        if (totalTimeLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalTimeLimit)
        }
        if (totalTimeUsed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalTimeUsed)
        }
        // Example: day 3, no limit and 45 used gives the ints 1, 3, 0, 1, 45, followed by this
        // date long.
        out.writeLong(date)
    }

    class PerDayCreator : Parcelable.Creator<PerDay> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PerDay(
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PerDay>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerDay> = PerDayCreator()
    }
}
