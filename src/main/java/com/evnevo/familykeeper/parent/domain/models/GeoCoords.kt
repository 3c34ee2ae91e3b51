/*
 * A geometry in the GeoJSON shape, with a type that defaults to "Point" and a list of numbers,
 * read by Gson and parceled as the type followed by a length-prefixed list of doubles. The creator
 * builds the object with the type only, then replaces its coordinates with the list read from the
 * parcel.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GeoCoords(
    @SerializedName("type") private val type: String = "Point",
    @SerializedName("coordinates") private var coordinates: MutableList<Double> = mutableListOf()
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Equality compares the type and the coordinate list element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoCoords) return false
        if (type != other.type) return false
        if (coordinates != other.coordinates) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + coordinates.hashCode()
        return result
    }

    override fun toString(): String =
        "GeoCoords(type=$type, coordinates=$coordinates)"

    /**
     * The count goes first so the reader knows how many doubles follow; an empty list writes just
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(coordinates.size)
        for (coordinate in coordinates) {
            out.writeDouble(coordinate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoCoords> = GeoCoordsCreator()
    }

    class GeoCoordsCreator : Parcelable.Creator<GeoCoords> {
        /**
         * The type is read first, then apply reads the count and that many doubles and assigns
         * them, matching the write order; for example [34.8, 32.1] arrives as the count 2 followed
         * by the two values.
         */
        override fun createFromParcel(parcel: Parcel): GeoCoords {
            return with(parcel) {
                GeoCoords(
                    type = readString(),
                ).apply {
                    val size = readInt()
                    val list = ArrayList<Double>(size)
                    for (i in 0 until size) {
                        list.add(readDouble())
                    }
                    coordinates = list
                }
            }
        }

        override fun newArray(size: Int): Array<GeoCoords?> = arrayOfNulls(size)
    }
}
