/*
 * Wraps a GeoCoords location, a fresh GeoCoords() by default, for a JSON body. It hands all parcel
 * work to GeoCoords, whose writeToParcel and CREATOR decide what is stored.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.parent.domain.models.GeoCoords

data class LocationBody(@SerializedName(value = "location") private val location: GeoCoords = GeoCoords()
) : Parcelable {
    /**
     * Reads exactly what GeoCoords.writeToParcel wrote, since this class adds no fields of its own
     * to the parcel.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        (GeoCoords.CREATOR.createFromParcel(parcel))) {}

    /**
     * The flags argument is passed on unchanged to the nested write.
     */
    override fun writeToParcel(parcel: Parcel, kekw: Int) {
        location.writeToParcel(parcel, kekw)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationBody> {
        override fun createFromParcel(parcel: Parcel): LocationBody {
            return LocationBody(parcel)
        }

        override fun newArray(size: Int): Array<LocationBody?> {
            return arrayOfNulls(size)
        }
    }
}
