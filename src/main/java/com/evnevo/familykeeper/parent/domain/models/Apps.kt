/*
 * An app entry with package info, icon URL, settings and statistics, built from JSON by Gson and
 * moved between components as a Parcelable. As a data class, its equality covers all five
 * properties. The two optional nested objects are each written after a presence flag, so the
 * creator can tell a missing object from a present one.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.domain.models.AppPackageInfo
import com.evnevo.familykeeper.parent.data.responses.AppSettings
import com.evnevo.familykeeper.parent.data.responses.Statistics

data class Apps(
    @SerializedName("id") val id: String,
    @SerializedName("appInfo") val appInfo: AppPackageInfo?,
    @SerializedName("icon") val iconUrl: String,
    @SerializedName("settings") val settings: AppSettings?,
    @SerializedName("statistics") val statistics: Statistics?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The parcel layout is id, appInfo through writeParcelable, iconUrl, and then, for settings
     * and for statistics, an int flag (0 absent, 1 present) followed by that object's fields when
     * it is present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeParcelable(appInfo, flags)
            writeString(iconUrl)
            // settings and statistics are written inline through their own writeToParcel rather
            // than writeParcelable, so no class name is stored and the reader must call the
            // matching CREATOR directly.
            if (settings == null) writeInt(0) else {
                writeInt(1)
                settings.writeToParcel(out, flags)
            }
            if (statistics == null) writeInt(0) else {
                writeInt(1)
                statistics.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Apps> = AppsCreator()
    }

    class AppsCreator : Parcelable.Creator<Apps> {
        /**
         * Each readInt here consumes the flag written for its field: 0 gives null and nothing more
         * is read, otherwise the nested CREATOR reads its fields from this same parcel. The Apps
         * class loader lets readParcelable load appInfo's class.
         */
        override fun createFromParcel(parcel: Parcel): Apps {
            return with(parcel) {
                Apps(
                    id = readString(),
                    appInfo = readParcelable(Apps::class.java.classLoader),
                    iconUrl = readString(),
                    settings = if (readInt() == 0) null else AppSettings.CREATOR.createFromParcel(
                        this
                    ),
                    statistics = if (readInt() == 0) null else Statistics.CREATOR.createFromParcel(
                        this
                    )
                )
            }
        }

        override fun newArray(size: Int): Array<Apps?> = arrayOfNulls(size)
    }
}
