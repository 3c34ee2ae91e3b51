/*
 * Carries a list of per-day records and two optional totals from JSON into a Parcel and back.
 * writeToParcel writes a presence flag for each field. The list goes out as flag, count, then each
 * PerDay's own fields inline. GeneralStatisticsCreator reads exactly that sequence before the two
 * totals.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeneralStatistics(

    @SerializedName("per_day")
    private val perDay: List<PerDay>? = null,

    @SerializedName("total_time_limit")
    private val totalTimeLimitToday: Int? = null,

    @SerializedName("total_time_used_today")
    private val totalTimeUsedToday: Int? = null,

) : Parcelable {

    fun getPerDay() = perDay

    fun getTotalTimeLimitToday() = totalTimeLimitToday

    fun getTotalTimeUsedToday() = totalTimeUsedToday

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (perDay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count tells the reader how many PerDay records follow. An empty list writes flag
            // 1 and count 0, which reads back as an empty list rather than null.
            out.writeInt(perDay.size)
            for (day in perDay) {
                // Elements are written with writeToParcel rather than writeParcelable, so no class
                // name comes before them and the reader must call PerDay.CREATOR directly at this
                // position.
                day.writeToParcel(out, flags)
            }
        }
        if (totalTimeLimitToday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalTimeLimitToday)
        }
        if (totalTimeUsedToday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalTimeUsedToday)
        }
    }

    class GeneralStatisticsCreator : Parcelable.Creator<GeneralStatistics> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val perDay = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = ArrayList<PerDay>(size)
                // Example: a stream starting 1, 2 followed by two PerDay records yields a
                // two-element list, after which the two total flags are read.
                repeat(size) {
                    list.add(PerDay.CREATOR.createFromParcel(parcel))
                }
                list
            }
            GeneralStatistics(
                perDay,
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GeneralStatistics>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralStatistics> = GeneralStatisticsCreator()
    }
}
