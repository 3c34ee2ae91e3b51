/*
 * Holds one error message, which goes through a Parcel as a single string that may be null.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One entry of a response's "errors" list.
 */
data class Error(
    @SerializedName("message") val message: String?
) : Parcelable {
    /**
     * Reads the single string that writeToParcel writes; a message written as null comes back
     * null.
     */
    constructor(source: Parcel) : this(source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(source: Parcel): Error = Error(source)
            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }
}
