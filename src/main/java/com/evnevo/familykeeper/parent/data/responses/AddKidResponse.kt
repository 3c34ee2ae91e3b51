/*
 * Carries the result of adding a child, a possibly null child id and a possibly null done flag,
 * and moves it through a Parcel.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddKidResponse(
    @SerializedName("child_id")
    val childId: String?,
    @SerializedName("done")
    val done: Boolean?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AddKidResponse> {
        override fun createFromParcel(parcel: Parcel) = AddKidResponse(
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else readInt() != 0 }
        )

        override fun newArray(size: Int): Array<AddKidResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(childId)
            // done is stored in three states: 0 for null, otherwise 1 followed by 1 or 0. So null,
            // false and true parcel as (0), (1, 0) and (1, 1).
            done.run {
                if (this == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
        }
    }
}
