/*
 * Holds two optional numeric settings parsed from JSON by Gson and carries them across Android
 * Parcels. Each nullable Int is written as a presence flag (0 or 1), followed by the value only
 * when present. GeneralCreator reads them back in the same sequence, so the write and read code
 * must change together.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class General(

	@SerializedName("max_children")
	private val maxChildren: Int? = null,

	@SerializedName("staleness_days_for_immediate_update")
	private val stalenessDays: Int? = null,

) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		if (maxChildren == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(maxChildren)
		}
		if (stalenessDays == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(stalenessDays)
		}
	}

	fun getMaxChildren() = maxChildren

	/**
	 * A missing value falls back to 7: null gives 7, while a supplied 0 stays 0.
	 */
	fun getStalenessDays() = stalenessDays ?: 7

	class GeneralCreator : Parcelable.Creator<General> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			General(
				if (readInt() == 0) null else readInt(),
				if (readInt() == 0) null else readInt(),
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<General>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<General> = GeneralCreator()
	}
}
