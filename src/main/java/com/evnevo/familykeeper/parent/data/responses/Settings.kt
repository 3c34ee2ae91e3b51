/*
 * Holds the account settings that Gson reads, and flattens them to a Parcel in a fixed order:
 * language, timezone, then a flag-prefixed boolean. The reader in CREATOR takes the fields in that
 * exact order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("language")
    val language: String,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("phone_verified")
    val phoneVerified: Boolean?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {

            // The !! on language means a parcel whose first string is null makes createFromParcel
            // throw a NullPointerException.
            override fun createFromParcel(parcel: Parcel): Settings = Settings(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(language)
        writeString(timezone)
        // Three states fit in at most two ints: null writes 0, true writes 1, 1, and false writes
        // 1, 0.
        phoneVerified?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
    }
}
