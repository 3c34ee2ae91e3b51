/*
 * Holds one schedule entry from Gson JSON, with a nullable day number and nullable from/to
 * strings, and parcels it. day is written as a presence int, followed by the value only when it is
 * present, so the Parcel constructor reads the flag first and reads a second int only after a
 * nonzero flag. from and to go through writeString/readString, which carry null by themselves.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Setting(
    @SerializedName("day") var day: Int?,
    @SerializedName("from") var from: String?,
    @SerializedName("to") var to: String?
) : Parcelable {
    constructor() : this(null, null, null)
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Setting> = object : Parcelable.Creator<Setting> {
            override fun createFromParcel(source: Parcel): Setting = Setting(source)
            override fun newArray(size: Int): Array<Setting?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to Int.
        val day = day
        if (day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(day)
        }
        dest.writeString(from)
        dest.writeString(to)
    }
}
