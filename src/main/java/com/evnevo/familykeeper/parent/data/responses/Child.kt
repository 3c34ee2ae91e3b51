/*
 * Carries one child profile decoded by Gson from the JSON keys named in the annotations, and
 * flattens it into an Android Parcel so it can move between components. writeToParcel and
 * ChildCreator.createFromParcel must stay in lockstep, because the reader takes values in exactly
 * the order the writer emits them. A nullable object or number is preceded by a 1/0 presence flag,
 * and the permissions list is preceded by its count.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Child(
    @SerializedName("birthday") val birthday: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("is_profile_photo_avatar") val isProfilePhotoAvatar: Boolean = false,
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("profile_photo") val profilePhoto: String = "",
    @SerializedName("paired") var paired: Boolean = false,
    @SerializedName("last_location") var lastLocation: LastLocation? = null,
    @SerializedName("battery_level") val batteryLevel: Int? = null,
    @SerializedName("device_model") val deviceModel: String? = null,
    @SerializedName("permissions") val permissions: ArrayList<Permissions> = ArrayList()
) : Parcelable {

    /**
     * Read-only view of the mutable paired property, so it follows any later reassignment of
     * paired.
     */
    val isPaired: Boolean
        get() = paired

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(birthday)
        writeString(id)
        writeInt(if (isProfilePhotoAvatar) 1 else 0)
        writeString(nickname)
        writeString(profilePhoto)
        writeInt(if (paired) 1 else 0)
        // Flag 1 is followed by the location's own fields, while a lone 0 marks null;
        // createFromParcel checks this flag before calling LastLocation.CREATOR.
        lastLocation?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        // A null level writes only 0, and a level of 80 writes 1 then 80, so a real reading of 0
        // stays distinct from an absent one.
        batteryLevel?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        writeString(deviceModel)
        // The count goes first so the reader knows how many entries follow; an empty list writes
        // just 0 and nothing else.
        writeInt(permissions.size)
        permissions.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Child> = ChildCreator()
    }

    class ChildCreator : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            // The non-null assertions rely on writeToParcel having stored these non-null
            // properties in this exact order; a Parcel with another layout would throw here.
            val birthday = parcel.readString()!!
            val id = parcel.readString()!!
            val isProfilePhotoAvatar = parcel.readInt() != 0
            val nickname = parcel.readString()!!
            val profilePhoto = parcel.readString()!!
            val paired = parcel.readInt() != 0
            var lastLocationModel: LastLocation? = null
            if (parcel.readInt() != 0) {
                lastLocationModel = LastLocation.CREATOR.createFromParcel(parcel)
            }
            val batteryLevel = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            // deviceModel is nullable, so it is read without an assertion and may come back null.
            val deviceModel = parcel.readString()
            val permissionsSize = parcel.readInt()
            val permisssions = ArrayList<Permissions>(permissionsSize)
            repeat(permissionsSize) {
                permisssions.add(Permissions.CREATOR.createFromParcel(parcel))
            }

            return Child(
                birthday = birthday,
                id = id,
                isProfilePhotoAvatar = isProfilePhotoAvatar,
                nickname = nickname,
                profilePhoto = profilePhoto,
                paired = paired,
                lastLocation = lastLocationModel,
                batteryLevel = batteryLevel,
                deviceModel = deviceModel,
                permissions = permisssions
            )
        }

        override fun newArray(size: Int): Array<Child?> = arrayOfNulls(size)
    }
}
