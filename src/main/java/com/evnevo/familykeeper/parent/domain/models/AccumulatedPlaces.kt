/*
 * A place name with a duration, read from JSON through the Gson names and carried as a Parcelable.
 * Equality and hashing use both fields, and the creator reads them back in the order writeToParcel
 * writes them.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AccumulatedPlaces(
    @SerializedName("duration") val duration: Long,
    @SerializedName("name") val name: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Two entries are equal only when both name and duration match; hashCode combines the same two
     * fields, name first, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccumulatedPlaces) return false
        if (name != other.name) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String =
        "AccumulatedPlaces(name=$name, duration=$duration)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccumulatedPlaces> = AccumulatedPlacesCreator()
    }

    class AccumulatedPlacesCreator : Parcelable.Creator<AccumulatedPlaces> {
        /**
         * Reads name before duration to mirror writeToParcel; named arguments run in call-site
         * order, so swapping these lines would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel): AccumulatedPlaces {
            return with(parcel) {
                AccumulatedPlaces(
                    name = readString(),
                    duration = readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<AccumulatedPlaces?> = arrayOfNulls(size)
    }
}
