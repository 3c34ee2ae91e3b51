package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * One offensive word found in a detection. The constructor fields come from the child's keyword
 * (id is its server id); count, isHidden and occurrenceIndex are set while the detections and the
 * summary are built, and isVisible is kept as stored. Detections store their words as Gson JSON.
 */
data class DetectedWord(
    val id: String,
    val word: String,
    val isCustom: Boolean,
    val isIgnored: Boolean,
    val magnitude: Double,
    val timestamp: Long,
    var notify: Boolean,
    val notifyStatusChanged: Boolean
) : Parcelable {

    var count: Long = 0L
    var isHidden: Boolean = false
    var isVisible: Boolean = false
    var occurrenceIndex: Long = 0L

    /**
     * The row's switch shows the notify flag.
     */
    val isChecked: Boolean
        get() = notify

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        0 != source.readInt(),
        0 != source.readInt(),
        source.readDouble(),
        source.readLong(),
        0 != source.readInt(),
        0 != source.readInt()
    ) {
        count = source.readLong()
        isHidden = 0 != source.readInt()
        isVisible = 0 != source.readInt()
        occurrenceIndex = source.readLong()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(word)
        writeInt(if (isCustom) 1 else 0)
        writeInt(if (isIgnored) 1 else 0)
        writeDouble(magnitude)
        writeLong(timestamp)
        writeInt(if (notify) 1 else 0)
        writeInt(if (notifyStatusChanged) 1 else 0)
        writeLong(count)
        writeInt(if (isHidden) 1 else 0)
        writeInt(if (isVisible) 1 else 0)
        writeLong(occurrenceIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetectedWord> = object : Parcelable.Creator<DetectedWord> {
            override fun createFromParcel(source: Parcel): DetectedWord = DetectedWord(source)
            override fun newArray(size: Int): Array<DetectedWord?> = arrayOfNulls(size)
        }
    }
}
