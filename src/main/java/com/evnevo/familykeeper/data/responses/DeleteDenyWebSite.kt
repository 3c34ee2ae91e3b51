/*
 * Carries a website and its optional outcome fields through JSON and Parcel; in the parcel, each
 * nullable field gets a 0/1 presence int before its value.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Body of both the block and the delete call, and their response: the request carries only the
 * website, the response adds success and errors.
 */
data class DeleteDenyWebSite(
    @SerializedName("website") val website: String,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("errors") val errors: List<Error>? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the reads follow the order writeToParcel writes;
     * website must be present, or the !! throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null
        else List(source.readInt()) { Error.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    /**
     * Example: website "a", success false and errors null writes "a", 1, 0, 0; a null success
     * writes only its 0 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(website)
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success) 1 else 0)
        }
        if (errors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count lets the reader rebuild exactly that many Error entries with
            // Error.CREATOR.
            dest.writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteDenyWebSite> = object : Parcelable.Creator<DeleteDenyWebSite> {
            override fun createFromParcel(source: Parcel): DeleteDenyWebSite = DeleteDenyWebSite(source)
            override fun newArray(size: Int): Array<DeleteDenyWebSite?> = arrayOfNulls(size)
        }
    }
}
