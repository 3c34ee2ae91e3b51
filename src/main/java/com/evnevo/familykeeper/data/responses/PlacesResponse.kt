/*
 * Carries two optional lists of places through JSON and Parcel, writing each list as a presence
 * flag, a size and then its places.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.domain.models.Place

/**
 * Response of the place calls: places holds the saved places, placeList the tracked points of
 * the location history.
 */
data class PlacesResponse(
    @SerializedName("places") val places: List<Place>?,
    @SerializedName("placeList") val placeList: List<Place>?
) : Parcelable {
    /**
     * Reads places and then placeList, the order the write loop uses; each list rebuilds exactly
     * size entries with Place.CREATOR.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null
        else List(source.readInt()) { Place.CREATOR.createFromParcel(source) },
        if (source.readInt() == 0) null
        else List(source.readInt()) { Place.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: places null and placeList with two entries writes 0, then 1, 2 and the two
        // places. An empty list writes 1, 0, so it comes back empty, not null.
        for (list in arrayOf(places, placeList)) {
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                for (place in list) {
                    place.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacesResponse> = object : Parcelable.Creator<PlacesResponse> {
            override fun createFromParcel(source: Parcel): PlacesResponse = PlacesResponse(source)
            override fun newArray(size: Int): Array<PlacesResponse?> = arrayOfNulls(size)
        }
    }
}
