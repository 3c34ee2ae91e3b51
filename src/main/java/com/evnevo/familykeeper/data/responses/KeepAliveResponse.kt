/*
 * Passes the server's keep-alive count through a Parcel as a single int.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * count is the number of hourly keep-alive runs the server asks for.
 */
data class KeepAliveResponse(
    @SerializedName("count") val count: Int
) : Parcelable {
    /**
     * Rebuilds from the single int that writeToParcel writes; count is a non-null Int, so it needs
     * no presence flag.
     */
    constructor(source: Parcel) : this(source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeepAliveResponse> = object : Parcelable.Creator<KeepAliveResponse> {
            override fun createFromParcel(source: Parcel): KeepAliveResponse = KeepAliveResponse(source)
            override fun newArray(size: Int): Array<KeepAliveResponse?> = arrayOfNulls(size)
        }
    }
}
