/*
 * Holds an app's rules: alert on use, a daily time limit and a blocked flag, each of which may be
 * null. It parcels them so the null cases survive the round trip.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppSettings(
    @SerializedName("alert_on_use")
    val alertOnUse: Boolean?,
    @SerializedName("daily_time_limit")
    val dailyTimeLimit: Int?,
    @SerializedName("is_app_blocked")
    val isAppBlocked: Boolean?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppSettings> {
        /**
         * Reads three flag-and-value pairs in field order. A 0 flag yields null and consumes only
         * that one int.
         */
        override fun createFromParcel(parcel: Parcel) = AppSettings(
            parcel.run { if (readInt() == 0) null else readInt() != 0 },
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.run { if (readInt() == 0) null else readInt() != 0 }
        )

        override fun newArray(size: Int): Array<AppSettings?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            alertOnUse.run {
                if (this == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
            // For example, a limit of 30 parcels as 1 then 30, while null writes just 0, which the
            // reader above turns back into null.
            dailyTimeLimit.run {
                if (this == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(this)
                }
            }
            isAppBlocked.run {
                if (this == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
        }
    }
}
