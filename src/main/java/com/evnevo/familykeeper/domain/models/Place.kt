/*
 * Describes a place with an id, name, encoded data, coordinate map, address and radius, plus
 * alert, timing and status flags, mapped to JSON keys by Gson. It is an open class whose
 * Parcelable methods are final, so every subclass is written with the same field layout. CREATOR
 * always rebuilds a plain Place, so a subclass instance comes back from a parcel as the base type.
 * The coordinate map is written as a count followed by key and value pairs, and each Boolean is
 * carried as an int.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Place(
    @SerializedName("id")
    var id:String,

    @SerializedName("name")
    var name:String,

    @SerializedName("data")
    val encryptedData:String,

    @SerializedName("coordinate")
    var coordinate:HashMap<String,String>,

    @SerializedName("address")
    var address:String,

    @SerializedName("radius")
    var radius:Double,

    @SerializedName("alert_enter")
    val alertEnter: Boolean,

    @SerializedName("alert_exit")
    val alertExit: Boolean,

    @SerializedName("alert_frequency")
    val alertFrequency: Long,

    @SerializedName("time")
    val time: Long,

    @SerializedName("movement_type")
    val movementType: Int,

    @SerializedName("isLast")
    var isLast: Boolean,

    @SerializedName("duration")
    val duration: Long,

    @SerializedName("potential_geofence")
    var isPotentialGeofence: Boolean,

    @SerializedName("is_precise_time")
    val isPreciseTime: Boolean,

    @SerializedName("is_encrypted")
    var isEncrypted: Boolean,
) :
    Parcelable {

    /**
     * Defaults: a radius of 500.0, enter and exit alerts on, an alert frequency of 1000, time and
     * duration 0, movement type 2, precise time on and every other flag off.
     */
    constructor() : this(
        "",
        "",
        "",
        HashMap<String, String>(),
        "",
        500.0,
        true,
        true,
        1000,
        0,
        2,
        false,
        0,
        false,
        true,
        false,
    )

    /**
     * Only sets the flag to true; nothing in this class turns it back off.
     */
    fun setLast() {
        isLast = true
    }

    fun setEncrypted() {
        isEncrypted = true
    }

    /**
     * Final, so subclasses cannot change this layout and break the read order in createFromParcel.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(encryptedData)
        // The count goes first so the reader knows how many key and value pairs follow; a map such
        // as lat=1, lng=2 is written as 2, "lat", "1", "lng", "2".
        parcel.writeInt(coordinate.size)
        coordinate.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(address)
        parcel.writeDouble(radius)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (alertEnter) 1 else 0)
        parcel.writeInt(if (alertExit) 1 else 0)
        parcel.writeLong(alertFrequency)
        parcel.writeLong(time)
        parcel.writeInt(movementType)
        parcel.writeInt(if (isLast) 1 else 0)
        parcel.writeLong(duration)
        parcel.writeInt(if (isPotentialGeofence) 1 else 0)
        parcel.writeInt(if (isPreciseTime) 1 else 0)
        parcel.writeInt(if (isEncrypted) 1 else 0)
    }

    final override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            return Place(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                HashMap<String, String>().apply {
                    // The count is read once when the range is built, then each pass reads a key
                    // and then its value; an empty map writes 0, so the loop does not run.
                    for (i in 0 until parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                },
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * Gives Parcel a typed array with null slots to fill when it unpacks several places.
         */
        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
