/*
 * Holds an optional location string and an optional integer time from JSON, parcelled as the
 * string followed by a flag-prefixed time.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastLocation(

	@SerializedName("data")
	private val data: String? = null,

    @SerializedName("time")
	private val time: Int? = null,

) : Parcelable {

	fun getLocationData() = data

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// writeString accepts null, so the string needs no separate presence flag, unlike the Int
		// below.
		out.writeString(data)
        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(time)
        }
	}

	class LastLocationCreator : Parcelable.Creator<LastLocation> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			// Kotlin evaluates arguments left to right, so the string is read before the time
			// flag, matching the write order.
			LastLocation(
                readString(),
                if (readInt() == 0) null else readInt()
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<LastLocation>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LastLocation> = LastLocationCreator()
	}
}
