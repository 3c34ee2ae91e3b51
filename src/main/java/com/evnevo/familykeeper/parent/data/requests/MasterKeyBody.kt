/*
 * Carries an encoded key and a key version string under the h_m_key and h_m_version JSON names.
 * The fields are private, so they can be reached only through Gson or the Parcel methods.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MasterKeyBody(@SerializedName(value = "h_m_key") private val encodedKey: String,
                         @SerializedName(value = "h_m_version") private val keyVersion: String) : Parcelable {
    /**
     * Both strings are required: the non-null assertions throw on a null slot, and the read order,
     * key then version, must match writeToParcel.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encodedKey)
        parcel.writeString(keyVersion)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MasterKeyBody> {
        override fun createFromParcel(parcel: Parcel): MasterKeyBody {
            return MasterKeyBody(parcel)
        }

        override fun newArray(size: Int): Array<MasterKeyBody?> {
            return arrayOfNulls(size)
        }
    }
}
