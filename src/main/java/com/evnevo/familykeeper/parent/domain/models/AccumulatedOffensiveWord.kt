/*
 * A word-detection record, filled from JSON through the Gson field names and passed between
 * Android components as a Parcelable. Its creator rebuilds it by reading the fields in the same
 * order that writeToParcel writes them.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AccumulatedOffensiveWord(
    @SerializedName("time") private var timestamp: Long,
    @SerializedName("detections") val detectionCount: Long,
    @SerializedName("id") val id: String,
    @SerializedName("word") var word: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel carries no field names, so createFromParcel must read id, word, timestamp and then
     * detectionCount in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(word)
            writeLong(timestamp)
            writeLong(detectionCount)
        }
    }

    override fun hashCode() = id.hashCode()

    /**
     * Identity is the id alone, matching hashCode, so two records with the same id but different
     * words or counts are equal and collapse to one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (AccumulatedOffensiveWord::class.java != other?.javaClass) return false
        other as AccumulatedOffensiveWord
        if (id != other.id) return false
        return true
    }

    override fun toString(): String =
        "AccumulatedOffensiveWord(id=$id, word=$word, time=$timestamp, count=$detectionCount)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccumulatedOffensiveWord> = AccumulatedOffensiveWordCreator()
    }

    class AccumulatedOffensiveWordCreator : Parcelable.Creator<AccumulatedOffensiveWord> {
        override fun createFromParcel(parcel: Parcel): AccumulatedOffensiveWord {
            return with(parcel) {
                // Named arguments are evaluated in the order written here, not in the
                // constructor's order, which keeps each read aligned with the write order.
                AccumulatedOffensiveWord(
                    id = readString(),
                    word = readString(),
                    timestamp = readLong(),
                    detectionCount = readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<AccumulatedOffensiveWord?> = arrayOfNulls(size)
    }
}
