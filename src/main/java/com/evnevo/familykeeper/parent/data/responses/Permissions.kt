/*
 * Holds an optional permission type and an optional state flag from JSON. Both are parcelled as a
 * presence flag followed by an Int.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Permissions(

    @SerializedName("type")
    private val type: Int? = null,

    @SerializedName("state")
    private val state: Boolean? = null,

) : Parcelable {

    fun getState() = state

    fun getType() = type

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // true is written as 1 and false as 0, after the presence flag 1.
            out.writeInt(if (state) 1 else 0)
        }
    }

    class PermissionsCreator : Parcelable.Creator<Permissions> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // For state, any nonzero value reads back as true, so 1 gives true and 0 gives false.
            // A null state was written as flag 0 alone and reads back as null.
            Permissions(
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Permissions>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permissions> = PermissionsCreator()
    }
}
