/*
 * Holds a titled, indexed section with two mutable boolean flags and parcels it as a string, an
 * int and two ints that stand for the booleans (1 for true, 0 for false). The Parcel constructor
 * reads these four values in the same order that writeToParcel writes them.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

data class Section(
    val sectionTitle: String,
    val sectionIndex: Int,
    var expanded: Boolean,
    var itemChanged: Boolean
) : Parcelable {
    /**
     * The title is asserted non-null on read, and any nonzero int reads back as true.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        0 != source.readInt(),
        0 != source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sectionTitle)
        writeInt(sectionIndex)
        writeInt((if (expanded) 1 else 0))
        writeInt((if (itemChanged) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
            override fun createFromParcel(source: Parcel): Section = Section(source)
            override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
        }
    }
}
