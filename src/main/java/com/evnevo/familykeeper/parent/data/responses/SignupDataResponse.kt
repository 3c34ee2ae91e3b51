/*
 * Pairs a SignupResponse with a UserInfoResponse so that both can move as one Parcelable, and it
 * has no Gson annotations. Its parcel form is the two nested forms written back to back with no
 * flags, so both properties must be non-null, and each nested reader must take exactly what its
 * writer produced.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

data class SignupDataResponse(
    val signupResponse: SignupResponse,
    val userInfo: UserInfoResponse
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignupDataResponse> = object : Parcelable.Creator<SignupDataResponse> {

            override fun createFromParcel(parcel: Parcel): SignupDataResponse =
                SignupDataResponse(
                    SignupResponse.CREATOR.createFromParcel(parcel),
                    UserInfoResponse.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<SignupDataResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        signupResponse.writeToParcel(parcel, flags)
        userInfo.writeToParcel(parcel, flags)
    }
}
