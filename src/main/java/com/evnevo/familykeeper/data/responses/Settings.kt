/*
 * Holds an optional duration and an optional list of WeekDay entries that Gson reads from
 * "duration" and "days", and parcels them. The parcel order differs from the constructor order:
 * days come first (presence flag, size, each WeekDay), then duration (presence flag, value).
 * CREATOR.createFromParcel reads them in that order and then passes duration first to the
 * constructor. equals, hashCode and toString are written out by hand over the same two fields.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("duration") val duration: Int?,
    @SerializedName("days") val days: List<WeekDay>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (days == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(days.size)
            for (day in days) {
                day.writeToParcel(dest, flags)
            }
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
        val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(source: Parcel): Settings {
                // the days are written before the duration
                val days = if (source.readInt() == 0) null
                else List(source.readInt()) { WeekDay.CREATOR.createFromParcel(source) }
                // Example: the ints 1, 45 give duration 45; a leading 0 gives null, and no second
                // int is read.
                val duration = if (source.readInt() != 0) source.readInt() else null
                return Settings(duration, days)
            }
            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Settings) return false

        // List equality compares the WeekDay elements in order through WeekDay.equals.
        if (days != other.days) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines days and then duration with multiplier 31, and a null field counts as 0, so
        // Settings(null, null) hashes to 0.
        var result = days?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Settings(days=$days, duration=$duration)"

    /**
     * The no-argument form leaves both fields null, which parcels as two 0 ints.
     */
    constructor() : this(null, null)
}
