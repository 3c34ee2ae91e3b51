/*
 * Holds a signup result that Gson maps from the status and data keys, with an Int status and
 * optional data. It is parcelled as the status int, then a presence flag, then the SignupData
 * fields when data is present.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SignupResponse(
    @SerializedName("status")
    val userStatus: Int,
    @SerializedName("data")
    val data: SignupData?
) : Parcelable {
    constructor() : this(0, null)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignupResponse> = object : Parcelable.Creator<SignupResponse> {

            override fun createFromParcel(parcel: Parcel): SignupResponse = SignupResponse(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else SignupData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SignupResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userStatus)
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
