/*
 * Describes one app with its data, icon and id strings plus nested settings and statistics
 * records. It is parcelled as the three strings followed inline by the settings and then the
 * statistics, and the creator reads them back in that same order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("data")
    val data: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("settings")
    val settings: AppSettings,
    @SerializedName("statistics")
    val statistics: Statistics
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<App> {
        override fun createFromParcel(parcel: Parcel) = App(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            AppSettings.createFromParcel(parcel),
            Statistics.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<App?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Qualified with this@App because inside apply the receiver is the Parcel, so these
            // names resolve to this App's properties.
            writeString(this@App.data)
            writeString(this@App.icon)
            writeString(this@App.id)
            this@App.settings.writeToParcel(this, flags)
            this@App.statistics.writeToParcel(this, flags)
        }
    }
}
