/*
 * Describes a place to add: id, name, encryption flag, data string, alert settings and a location
 * id. Gson maps each field to its JSON name, and the class also passes between components as a
 * Parcelable. writeToParcel and the private Parcel constructor must keep the same field order: id,
 * name, the flag as an int, data, the nested settings written by PlaceAlertSettings itself, then
 * locationId.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.parent.domain.models.PlaceAlertSettings

data class AddPlaceRequest(@SerializedName(value = "id") var id: String?,
                           @SerializedName(value = "name") var name: String,
                           @SerializedName(value = "is_encrypted") var isEncrypted: Boolean,
                           @SerializedName(value = "data") var encryptedData: String,
                           @SerializedName(value = "settings") var alertSettings: PlaceAlertSettings,
                           @SerializedName(value = "location_id") var locationId: String?) : Parcelable {
    /**
     * Reading asserts that name and encryptedData are non-null, so a parcel with null in those
     * slots throws, while id and locationId may come back null.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        PlaceAlertSettings.CREATOR.createFromParcel(parcel),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The boolean is stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isEncrypted) 1 else 0)
        parcel.writeString(encryptedData)
        alertSettings.writeToParcel(parcel, flags)
        parcel.writeString(locationId)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "AddPlaceRequest(id=$id, name=$name, isEncrypted=$isEncrypted, encryptedData=$encryptedData, alertSettings=$alertSettings, potentialGeofenceId=$locationId)"
    }

    companion object CREATOR : Parcelable.Creator<AddPlaceRequest> {
        override fun createFromParcel(parcel: Parcel): AddPlaceRequest {
            return AddPlaceRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddPlaceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
