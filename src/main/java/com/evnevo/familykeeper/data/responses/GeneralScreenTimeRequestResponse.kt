/*
 * settings is the only constructor property, so the data-class equals, hashCode, copy and toString
 * use settings alone. The other fields live in the body and are set after construction. The parcel
 * writes settings with a presence flag, then each body field in declaration order.
 */
package com.evnevo.familykeeper.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The general screen-time setting, sent and returned by the same call. The request sets
 * weekDaysType; a returned setting is read through repeatType, the same field. data is what the
 * server returns for a saved setting, and is only checked for presence.
 */
data class GeneralScreenTimeRequestResponse(
    @SerializedName("settings") var settings: Settings?
) : Parcelable {
    @SerializedName("screen_time_day_type") var screenTimeDayType: String? = null
    @SerializedName("internet_pause") var isInternetPause: Boolean? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("repeat_type") var weekDaysType: Int? = null
    @SerializedName("data") var data: Any? = null

    val repeatType: Int?
        get() = weekDaysType

    /**
     * No-argument form for building a request from scratch; settings starts null.
     */
    constructor() : this(null)

    /**
     * The primary constructor must read settings first, as writeToParcel writes it first; the body
     * then reads the rest in the order they were written.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Settings.CREATOR.createFromParcel(source)
    ) {
        screenTimeDayType = source.readString()
        isInternetPause = if (source.readInt() == 0) null else source.readInt() != 0
        title = source.readString()
        weekDaysType = if (source.readInt() == 0) null else source.readInt()
        data = source.readValue(GeneralScreenTimeRequestResponse::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied into a local because a mutable property cannot be smart-cast to non-null; the
        // same holds for isInternetPause and weekDaysType.
        val settings = settings
        if (settings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            settings.writeToParcel(dest, flags)
        }
        dest.writeString(screenTimeDayType)
        val isInternetPause = isInternetPause
        if (isInternetPause == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInternetPause) 1 else 0)
        }
        dest.writeString(title)
        val weekDaysType = weekDaysType
        if (weekDaysType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weekDaysType)
        }
        // data goes through writeValue, which handles only types a Parcel can marshal, and
        // readValue needs this class's loader to rebuild it.
        dest.writeValue(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralScreenTimeRequestResponse> =
            object : Parcelable.Creator<GeneralScreenTimeRequestResponse> {
                override fun createFromParcel(source: Parcel): GeneralScreenTimeRequestResponse =
                    GeneralScreenTimeRequestResponse(source)

                override fun newArray(size: Int): Array<GeneralScreenTimeRequestResponse?> = arrayOfNulls(size)
            }
    }
}
