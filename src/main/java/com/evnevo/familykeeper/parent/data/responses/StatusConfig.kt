/*
 * Pairs an optional status id with an optional list of feature ints, which Gson fills. Each field
 * is parcelled behind a presence flag, the list is written as flag, size, then each int, and
 * createFromParcel rebuilds it as an ArrayList in the same order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatusConfig(
    @SerializedName("status_id")
    val statusId: Int?,
    @SerializedName("features")
    val features: MutableList<Int>?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StatusConfig> = object : Parcelable.Creator<StatusConfig> {

            override fun createFromParcel(parcel: Parcel): StatusConfig = StatusConfig(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else arrayListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } }
            )

            override fun newArray(size: Int): Array<StatusConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // For example, statusId 3 with features [5, 7] writes 1, 3, 1, 2, 5, 7, while both fields
        // null writes 0, 0.
        statusId?.let { writeInt(1);writeInt(it) } ?: writeInt(0)
        features?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { f ->
                writeInt(f)
            }
        } ?: writeInt(0)
    }
}
