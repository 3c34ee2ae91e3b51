/*
 * Carries the token and the device id both as JSON fields and through a Parcel, where they are
 * written and read as two strings in the same order.
 */
package com.evnevo.familykeeper.data.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Request body that registers this device's FCM token, sent as {"token": ..., "device_id": ...}.
 */
data class RegisterFCMTokenData(
    @SerializedName("token")
    private val token: String?,
    @SerializedName("device_id")
    private val deviceId: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * token goes first and deviceId second, and createFromParcel reads them in that order;
     * swapping either side would mix up the two values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(deviceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterFCMTokenData> = RegisterFCMTokenDataCreator()
    }

    class RegisterFCMTokenDataCreator : Parcelable.Creator<RegisterFCMTokenData> {
        override fun createFromParcel(parcel: Parcel) =
            RegisterFCMTokenData(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<RegisterFCMTokenData>(size)
    }
}
