/*
 * Holds an avatar name from JSON and parcels it as one string, which the creator reads back; as a
 * data class, two avatars are equal when their names match.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Avatar(
    @SerializedName("avatarName") val avatarName: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A single string is the whole parcel layout, so createFromParcel reads exactly one string
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(avatarName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Avatar> = AvatarCreator()
    }

    class AvatarCreator : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            return with(parcel) {
                Avatar(
                    avatarName = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Avatar?> = arrayOfNulls(size)
    }
}
