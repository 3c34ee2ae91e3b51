/*
 * Holds one intro slide's image resource, title and subtitle, and flattens them to a Parcel and
 * back by writing and reading the three values in the same order.
 */
package com.evnevo.familykeeper.parent.ui.adapters

import android.os.Parcel
import android.os.Parcelable

data class IntroItem(
    val image: Int,
    val title: String,
    val subtitle: String
) : Parcelable {
    /**
     * Reads the int and then two strings in the order writeToParcel writes them; a null string in
     * the parcel throws here because of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(image)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroItem> {
        override fun createFromParcel(parcel: Parcel): IntroItem {
            return IntroItem(parcel)
        }

        override fun newArray(size: Int): Array<IntroItem?> {
            return arrayOfNulls(size)
        }
    }
}
