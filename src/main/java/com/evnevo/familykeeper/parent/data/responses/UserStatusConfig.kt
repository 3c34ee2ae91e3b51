/*
 * Wraps an optional list of StatusConfig entries read from the status_config JSON key and makes it
 * Parcelable. For a null list the writer emits 0; otherwise it emits 1, then the size, then each
 * entry inline. The creator mirrors this, so a null list stays null and an empty list comes back
 * empty rather than null.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserStatusConfig(
    @SerializedName("status_config")
    val statusConfig: List<StatusConfig>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (statusConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusConfig.size)
            for (item in statusConfig) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class UserStatusConfigCreator: Parcelable.Creator<UserStatusConfig> {
        override fun createFromParcel(parcel: Parcel): UserStatusConfig {
            val statusConfig = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<StatusConfig>(size).apply {
                    // Each StatusConfig is read by its own CREATOR in write order, so its reader
                    // must match its writeToParcel layout.
                    for (i in 0 until size) {
                        add(StatusConfig.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return UserStatusConfig(statusConfig)
        }

        override fun newArray(size: Int): Array<UserStatusConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserStatusConfigCreator()
    }
}
