/*
 * Pairs a Section with its list of DetectedWord entries and parcels them together. The layout is
 * the Section's own four fields, then the word count, then each DetectedWord in turn. Neither
 * field is nullable, so there is no presence flag, and a count of 0 rebuilds an empty list.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

data class SummaryNestedRecycler(
    val section: Section, val detectedWords: List<DetectedWord>
) : Parcelable {
    /**
     * The Section has to be read before the count because writeToParcel writes it first.
     */
    constructor(source: Parcel): this(
        Section.CREATOR.createFromParcel(source),
        List(source.readInt()) { DetectedWord.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        section.writeToParcel(dest, flags)
        dest.writeInt(detectedWords.size)
        for (word in detectedWords) {
            word.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummaryNestedRecycler> = object : Parcelable.Creator<SummaryNestedRecycler> {
            override fun createFromParcel(source: Parcel): SummaryNestedRecycler = SummaryNestedRecycler(source)
            override fun newArray(size: Int): Array<SummaryNestedRecycler?> = arrayOfNulls(size)
        }
    }
}
