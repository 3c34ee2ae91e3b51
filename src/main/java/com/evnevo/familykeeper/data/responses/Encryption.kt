package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * The "encryption" object of the user info. The app reads none of its fields, so none are
 * declared and the parcel carries nothing for it.
 */
class Encryption() : Parcelable {
    @Suppress("UNUSED_PARAMETER")
    constructor(source: Parcel) : this()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Encryption> = object : Parcelable.Creator<Encryption> {
            override fun createFromParcel(source: Parcel): Encryption = Encryption(source)
            override fun newArray(size: Int): Array<Encryption?> = arrayOfNulls(size)
        }
    }
}
