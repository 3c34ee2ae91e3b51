/*
 * Carries an encrypted master key and its hash under the m_key and m_key_hash JSON names. Both
 * fields are private, so outside code can only build the object and hand it to Gson or a Parcel.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MasterKeyBackupBody(
    @SerializedName(value = "m_key") private val encryptedMasterKey: String,
    @SerializedName(value = "m_key_hash") private val masterKeyHash: String) : Parcelable {
    /**
     * Reads the key, then the hash, in the order writeToParcel writes them, and either slot being
     * null throws from the assertion.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptedMasterKey)
        parcel.writeString(masterKeyHash)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MasterKeyBackupBody> {
        override fun createFromParcel(parcel: Parcel): MasterKeyBackupBody {
            return MasterKeyBackupBody(parcel)
        }

        override fun newArray(size: Int): Array<MasterKeyBackupBody?> {
            return arrayOfNulls(size)
        }
    }
}
