/*
 * Holds the server's answer to a child key request, and copies it to and from an Android Parcel.
 * Every field is nullable, so Gson may leave any of them out. Strings go through writeString,
 * which carries null itself, while the nullable Int and Boolean each get a 1/0 presence flag
 * followed by the value. createFromParcel reads back in the identical order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildKeyResponse(
    @SerializedName("p_key") val key: String?,
    @SerializedName("pairing_type") val pairingType: String?,
    @SerializedName("child_os") val childOS: Int?,
    @SerializedName("child_app_ver") val childAppVer: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("reason") val reason: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(key)
        writeString(pairingType)
        // Example: childOS = 3 writes 1 then 3, and null writes a single 0.
        childOS?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        writeString(childAppVer)
        // The Boolean is stored as an int, so a present false becomes the pair 1, 0 and null
        // becomes a lone 0.
        success?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildKeyResponse> = ChildKeyResponseCreator()
    }

    class ChildKeyResponseCreator : Parcelable.Creator<ChildKeyResponse> {
        override fun createFromParcel(parcel: Parcel): ChildKeyResponse {
            val key = parcel.readString()
            val pairingType = parcel.readString()
            val childOS = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else{
                null
            }
            val childAppVer = parcel.readString()
            // The second read happens only when the flag was set, which keeps the following
            // readString aligned with reason.
            val success = if (parcel.readInt() != 0) {
                (parcel.readInt() != 0)
            } else{
                null
            }
            val reason = parcel.readString()

            return ChildKeyResponse(
                key = key,
                pairingType = pairingType,
                childOS = childOS,
                childAppVer = childAppVer,
                success = success,
                reason = reason
            )
        }

        override fun newArray(size: Int): Array<ChildKeyResponse?> = arrayOfNulls(size)
    }
}
