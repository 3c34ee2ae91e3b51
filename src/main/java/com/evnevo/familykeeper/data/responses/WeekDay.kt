/*
 * Pairs a nullable day number with a nullable duration, both mapped by Gson, and parcels each one
 * as a presence int followed by the value only when it is present. Settings embeds these entries
 * inside its own parcel, so the count of ints that a WeekDay reads (2 to 4) must match the count
 * it writes, or the entries after it will be misread.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WeekDay(
    @SerializedName("day") val day: Int?,
    @SerializedName("duration") val duration: Int?,
) : Parcelable {
    /**
     * Example: the ints 1, 3, 0 rebuild day 3 with duration null; the ints 0, 1, 30 rebuild day
     * null with duration 30.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() != 0) source.readInt() else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(day)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeekDay> = object : Parcelable.Creator<WeekDay> {
            override fun createFromParcel(source: Parcel): WeekDay = WeekDay(source)
            override fun newArray(size: Int): Array<WeekDay?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekDay) return false
        if (day != other.day) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based mix as Settings.hashCode: WeekDay(2, 10) gives 31*2+10 = 72.
        var result = day?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    /**
     * The no-argument form leaves both fields null and parcels as two 0 ints.
     */
    constructor() : this(null, null)
}
