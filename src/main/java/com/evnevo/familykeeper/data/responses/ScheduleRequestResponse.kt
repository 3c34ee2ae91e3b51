/*
 * Carries a nullable list of Setting entries that Gson fills from the "settings" key, and moves it
 * through an Android Parcel. writeToParcel and the Parcel constructor must agree on one layout: a
 * presence int (0 for null, 1 otherwise), then the list size, then each Setting's own fields in
 * list order.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ScheduleRequestResponse(
    @SerializedName("settings") var settings: List<Setting>?
): BaseScheduleRequestResponse(0) {
    /**
     * The no-argument form holds an empty list, not null, so it parcels as flag 1 followed by size
     * 0.
     */
    constructor() : this(emptyList())
    constructor(parcel: Parcel) : this(
        // presence flag, then the element count and the settings themselves
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { Setting.CREATOR.createFromParcel(parcel) }
    )

    companion object CREATOR : Parcelable.Creator<ScheduleRequestResponse> {

        override fun createFromParcel(source: Parcel): ScheduleRequestResponse {
            return ScheduleRequestResponse(source)
        }

        override fun newArray(size: Int): Array<ScheduleRequestResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to a non-null List.
        val settings = settings
        if (settings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(settings.size)
            for (setting in settings) {
                setting.writeToParcel(dest, flags)
            }
        }
    }
}
