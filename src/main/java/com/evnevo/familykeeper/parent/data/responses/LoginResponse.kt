/*
 * Holds the access and refresh tokens plus a User from a login reply. It moves them through a
 * Parcel as two strings followed by the nested User.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.parent.domain.models.User

class LoginResponse(

	@SerializedName("accessToken")
	private val accessToken: String = "",

	@SerializedName("refreshToken")
	private val refreshToken: String = "",

	@SerializedName("userInfo")
	private val userInfo: User = User(),

) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(accessToken)
		out.writeString(refreshToken)
		// writeParcelable records the User's class name, so reading needs a class loader that can
		// resolve User.
		out.writeParcelable(userInfo, flags)
	}

	class LoginResponseCreator : Parcelable.Creator<LoginResponse> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			// The non-null assertions rely on writeToParcel writing both token strings and the
			// User from non-null fields.
			LoginResponse(
				readString()!!,
				readString()!!,
				readParcelable<User>(LoginResponse::class.java.classLoader)!!,
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<LoginResponse>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoginResponse> = LoginResponseCreator()
	}
}
