/*
 * Holds one key hash, which Gson sends as m_key and which is parcelled as a single string between
 * Android components.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MasterKeyHashBody(
    @SerializedName("m_key")
    private val keyHash: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyHash)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MasterKeyHashBody> = MasterKeyHashBodyCreator()
    }


    class MasterKeyHashBodyCreator : Parcelable.Creator<MasterKeyHashBody> {
        /**
         * A null string in the parcel throws NullPointerException here, because keyHash cannot be
         * null.
         */
        override fun createFromParcel(parcel: Parcel) =
            MasterKeyHashBody(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<MasterKeyHashBody>(size)
    }
}
