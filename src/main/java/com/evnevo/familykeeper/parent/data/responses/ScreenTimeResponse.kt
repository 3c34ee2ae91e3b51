/*
 * Models a screen-time response that Gson fills from the apps and general_statistics keys, and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: a presence-flag int comes before each
 * nullable field, and the app list also carries a count, with each App written by its own
 * writeToParcel.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ScreenTimeResponse(
    @SerializedName("apps")
    val apps: MutableList<App>?,
    @SerializedName("general_statistics")
    val generalStatistics: GeneralStatistics?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ScreenTimeResponse> = object : Parcelable.Creator<ScreenTimeResponse> {

            override fun createFromParcel(parcel: Parcel): ScreenTimeResponse = ScreenTimeResponse(
                if (parcel.readInt() == 0) null else ArrayList<App>().apply { repeat(parcel.readInt()) { add(App.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else GeneralStatistics.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ScreenTimeResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A null list is written as a single 0, and a present list as 1, its size, then each item,
        // so an empty list writes 1, 0 and reads back as an empty list rather than null.
        apps?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { cl ->
                cl.writeToParcel(this, flags)
            }
        } ?: writeInt(0)
        generalStatistics?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }
}
