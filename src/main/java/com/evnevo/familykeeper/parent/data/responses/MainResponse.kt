/*
 * Holds three required strings from a JSON reply and parcels them as three strings in field order.
 * The class is visible only within this module.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class MainResponse(

	@SerializedName("status")
	private val status: String,

	@SerializedName("copyright")
	private val copyright: String,

	@SerializedName("numResults")
	private val numResults: String,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(status)
		out.writeString(copyright)
		out.writeString(numResults)
	}

	class MainResponseCreator : Parcelable.Creator<MainResponse> {
		override fun createFromParcel(parcel: Parcel): MainResponse = with(parcel) {
			MainResponse(
				readString()!!,
				readString()!!,
				readString()!!,
			)
		}

		override fun newArray(size: Int): Array<MainResponse?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MainResponse> = MainResponseCreator()
	}
}
