/*
 * A child's id, name and image URL, all private, read from JSON through Gson and parceled as three
 * strings in that order; as a data class, its equality covers all three fields.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Kid(
    @SerializedName("childId") private val childId: String,
    @SerializedName("name") private val name: String,
    @SerializedName("imageUrl") private val imageUrl: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(childId)
            writeString(name)
            writeString(imageUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Kid> = KidCreator()
    }

    class KidCreator : Parcelable.Creator<Kid> {
        /**
         * Reads childId, name and imageUrl in the same order writeToParcel wrote them; named
         * arguments keep that call-site order.
         */
        override fun createFromParcel(parcel: Parcel): Kid {
            return with(parcel) {
                Kid(
                    childId = readString(),
                    name = readString(),
                    imageUrl = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Kid?> = arrayOfNulls(size)
    }
}
