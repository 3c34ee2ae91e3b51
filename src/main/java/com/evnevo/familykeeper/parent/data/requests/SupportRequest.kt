/*
 * Holds a support ticket's category, subcategory and description, which Gson sends under those
 * JSON names and which are parcelled as three strings in a fixed order.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportRequest (
    @SerializedName("category")
    private var categoryId: String,
    @SerializedName("subcategory")
    private var subCategoryId: String,
    @SerializedName("description")
    private var description: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, because a parcel carries
        // no field names.
        out.apply {
            writeString(categoryId)
            writeString(subCategoryId)
            writeString(description)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SupportRequest> = SupportRequestCreator()
    }


    class SupportRequestCreator : Parcelable.Creator<SupportRequest> {
        /**
         * Reads category, then subcategory, then description; any null string throws
         * NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel) = SupportRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SupportRequest>(size)
    }
}
