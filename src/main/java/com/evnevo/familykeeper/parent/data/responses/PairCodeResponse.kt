/*
 * Holds a pairing code with an optional QR code, expiry and deep link from JSON, and moves them
 * through a Parcel. The parcel order (code, flag-prefixed expiry, QR code, deep link) differs from
 * the constructor order. The creator therefore reads into locals first and then passes them by
 * position.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PairCodeResponse(

	@SerializedName("code")
	private val code: String,

    @SerializedName("qr_code")
    private val qrCode: String?,

	@SerializedName("exp_seconds")
	private val expSeconds: Long? = null,

	@SerializedName("deep_link")
	private val deepLink: String? = null,
) : Parcelable {

	fun getCode() = code

	fun getDeepLink() = deepLink

	/**
	 * A missing expiry defaults to 60 * 5 = 300 seconds; a supplied value is returned as is.
	 */
	fun getExpSeconds() = expSeconds ?: (60 * 5L)

    fun getQrCode() = qrCode

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(code)
		if (expSeconds == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeLong(expSeconds)
		}
		out.writeString(qrCode)
		out.writeString(deepLink)
	}

	class PairCodeResponseCreator : Parcelable.Creator<PairCodeResponse> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			val code = readString()!!
			// The expiry is a Long, so its value is read with readLong after the Int presence
			// flag.
			val expSeconds = if (readInt() == 0) null else readLong()
			val qrCode = readString()
			val deepLink = readString()
			PairCodeResponse(
				code,
				qrCode,
				expSeconds,
				deepLink,
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<PairCodeResponse>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PairCodeResponse> = PairCodeResponseCreator()
	}
}
