/*
 * Carries a category name and a nullable active flag, both serialized by Gson under "category" and
 * "active", and parcels them. The nullable Boolean takes up to two ints: a presence flag, then 1
 * or 0 for the value, so null, false and true parcel as (0), (1, 0) and (1, 1).
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateWebCategoryRequest(
    @SerializedName("category") private val category: String?,
    @SerializedName("active") private var active: Boolean?
) : Parcelable {
    /**
     * The value int is read only after a nonzero presence flag, and any nonzero value becomes
     * true.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // The local copy allows a smart cast of the mutable property.
        val active = active
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateWebCategoryRequest> = object : Parcelable.Creator<UpdateWebCategoryRequest> {
            override fun createFromParcel(source: Parcel): UpdateWebCategoryRequest = UpdateWebCategoryRequest(source)
            override fun newArray(size: Int): Array<UpdateWebCategoryRequest?> = arrayOfNulls(size)
        }
    }
}
