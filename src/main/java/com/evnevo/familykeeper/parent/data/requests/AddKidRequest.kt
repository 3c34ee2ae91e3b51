/*
 * Holds a kid's nickname and birthday, both nullable, for a Gson request body, and makes them
 * Parcelable. The private Parcel constructor reads the two strings in the same order that
 * writeToParcel writes them, so reordering one side alone would swap the fields.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddKidRequest(@SerializedName(value = "nickname") val nickname: String?,
                         @SerializedName(value = "birthday") val birthday: String?) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Null values are written as they are, and readString gives them back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(birthday)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddKidRequest> {
        override fun createFromParcel(parcel: Parcel): AddKidRequest {
            return AddKidRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddKidRequest?> {
            return arrayOfNulls(size)
        }
    }
}
