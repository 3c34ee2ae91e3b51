/*
 * Holds one named schedule with its type, on/off flag and optional list of per-day time slots, and
 * flattens it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, and each slot is written and read by ScheduleDayTime's
 * own parcel code.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.common2.ScheduleType

data class Schedule(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("scheduleType")
    val weekDaysType: ScheduleType,
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("scheduleDayTimeList")
    val scheduleDayTimeList: MutableList<ScheduleDayTime>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = object : Parcelable.Creator<Schedule> {

            override fun createFromParcel(parcel: Parcel) = Schedule(
                id = parcel.readString(),
                name = parcel.readString(),
                weekDaysType = ScheduleType.valueOf(parcel.readString()!!),
                active = parcel.readInt() != 0,
                scheduleDayTimeList = if (parcel.readInt() == 0) null else {
                    MutableList(parcel.readInt()) {
                        ScheduleDayTime.CREATOR.createFromParcel(parcel)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Schedule>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(weekDaysType.name)
        out.writeInt((if (active) 1 else 0))
        // A null list is written as a lone 0, while a list of two slots becomes 1, 2 and then both
        // slots; createFromParcel mirrors this by reading the flag, the size and then that many
        // slots.
        scheduleDayTimeList.let { list ->
            if (list == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(list.size)
                for (time in list)
                    time.writeToParcel(out, flags)
            }
        }
    }
}
