/*
 * Holds an id and name pair that Gson reads, parcelled as two strings in that order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubCategory> = object : Parcelable.Creator<SubCategory> {

            // Both reads assert non-null to match the non-null properties, so a null string in the
            // parcel makes this throw a NullPointerException instead of building the object.
            override fun createFromParcel(parcel: Parcel): SubCategory = SubCategory(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<SubCategory?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }
}
