/*
 * Wraps a list of activity items decoded from JSON under "activities" and flattens it into an
 * Android Parcel. Each item's fields are written by ActivityDataItem's own parcel code, so both
 * directions share one layout.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivitiesResponse(
    @SerializedName("activities")
    val activities: List<ActivityDataItem>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ActivitiesResponse> {
        override fun createFromParcel(parcel: Parcel) = ActivitiesResponse(
            parcel.run {
                // A leading 0 means the list was null. Any other flag is followed by a count and
                // that many items, so an empty list parcels as (1, 0) and comes back empty rather
                // than null.
                if (readInt() == 0) null else ArrayList<ActivityDataItem>()
                    .apply {
                        val size = readInt()
                        repeat(size) {
                            add(ActivityDataItem.createFromParcel(this@run))
                        }
                    }
            }
        )

        override fun newArray(size: Int): Array<ActivitiesResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (activities == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(activities.size)
                activities.forEach { it.writeToParcel(this, flags) }
            }
        }
    }
}
