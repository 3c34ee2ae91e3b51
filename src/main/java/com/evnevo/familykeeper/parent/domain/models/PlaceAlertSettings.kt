/*
 * Two flags for alerts on arriving at and on leaving a geofence, read from JSON by the Gson names
 * and parceled as two ints. Equality and hashing use both flags, so only four distinct values
 * exist.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PlaceAlertSettings(
    @SerializedName("alert_arrive_geofence") private val alertEnterGeofence: Boolean,
    @SerializedName("alert_leave_geofence") private val alertExitGeofence: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceAlertSettings) return false
        if (alertEnterGeofence != other.alertEnterGeofence) return false
        if (alertExitGeofence != other.alertExitGeofence) return false
        return true
    }

    /**
     * true is encoded as 1 and false as 0, then the two are combined as 31 times enter plus exit:
     * both true gives 32, enter only gives 31, exit only gives 1, and neither gives 0.
     */
    override fun hashCode(): Int {
        var result = if (alertEnterGeofence) 1 else 0
        result = 31 * result + (if (alertExitGeofence) 1 else 0)
        return result
    }

    override fun toString(): String =
        "PlaceAlertSettings(alertEnterGeofence=$alertEnterGeofence, alertExitGeofence=$alertExitGeofence)"

    /**
     * Booleans are stored as ints, enter first and then exit; createFromParcel reads any nonzero
     * int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (alertEnterGeofence) 1 else 0)
        out.writeInt(if (alertExitGeofence) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceAlertSettings> = PlaceAlertSettingsCreator()
    }

    class PlaceAlertSettingsCreator : Parcelable.Creator<PlaceAlertSettings> {
        override fun createFromParcel(parcel: Parcel): PlaceAlertSettings {
            return with(parcel) {
                PlaceAlertSettings(
                    alertEnterGeofence = readInt() != 0,
                    alertExitGeofence = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<PlaceAlertSettings?> = arrayOfNulls(size)
    }
}
