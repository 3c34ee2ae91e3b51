/*
 * Holds the result of a web category update as Gson maps it (a url, a nullable done flag and a
 * nullable list of Error entries) and parcels all three. The layout is the url string, then done
 * as a presence int plus 0/1, then errors as a presence int, a size and each Error in turn. The
 * Parcel constructor reads the same sequence.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateWebCategoryResponse(
    @SerializedName("url") var url: String,
    @SerializedName("done") val done: Boolean?,
    @SerializedName("errors") val errors: List<Error>?
) : Parcelable {
    /**
     * url is asserted non-null on read, so the parcel must hold a string in that position.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null
        else List(source.readInt()) { Error.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (done == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (done) 1 else 0)
        }
        // The size is written only when the list is present, matching the conditional read of the
        // count in the constructor.
        if (errors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UpdateWebCategoryResponse> = object : Parcelable.Creator<UpdateWebCategoryResponse> {
            override fun createFromParcel(source: Parcel): UpdateWebCategoryResponse = UpdateWebCategoryResponse(source)
            override fun newArray(size: Int): Array<UpdateWebCategoryResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * The no-argument form uses an empty url with done and errors null; it parcels as the empty
     * string followed by two 0 flags.
     */
    constructor() : this ("", null, null)
}
