/*
 * Holds the family and parent ids that Gson maps, and parcels them as two nullable strings in the
 * order familyId, parentId.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SignupData(
    @SerializedName("family_id")
    val familyId: String?,
    @SerializedName("parent_id")
    val parentId: String?
) : Parcelable {
    constructor() : this(null, null)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignupData> = object : Parcelable.Creator<SignupData> {

            // The reads follow the write order. Both fields are untagged strings, so swapping
            // these reads would silently swap the two ids.
            override fun createFromParcel(parcel: Parcel): SignupData = SignupData(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<SignupData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(familyId)
        parcel.writeString(parentId)
    }
}
