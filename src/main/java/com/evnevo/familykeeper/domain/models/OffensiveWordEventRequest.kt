/*
 * Describes a detected offensive-word event: the text shown for it, the app it came from, the
 * sentence, a numeric type and a time in seconds. Gson maps it to the snake_case JSON keys, and it
 * also travels as a Parcelable. Nullable strings go through the parcel as they are, while the
 * nullable type is written behind a presence flag so that null and a value can be told apart.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class OffensiveWordEventRequest(
    @SerializedName("offensive_content") val offensiveContent: String?,
    @SerializedName("notify_content") val notificationContent: String?,
    @SerializedName("quota_reached_content") val quotaReachedContent: String?,
    @SerializedName("app_id") val appId: String?,
    @SerializedName("app_name") val appName: String?,
    @SerializedName("type") val type: Int?,
    @SerializedName("sentence") val sentence: String?,
    @SerializedName("time") val time: Long,
) : Parcelable {

    /**
     * The no-argument form fills empty strings, a type of -1 and the current time in whole
     * seconds; for example 5250 milliseconds becomes 5 after the integer division by 1000.
     */
    constructor() : this(
        "", "", "", "", "", -1, "",
        Calendar.getInstance().timeInMillis / 1000
    )

    /**
     * Fields must be written in exactly the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offensiveContent)
        parcel.writeString(notificationContent)
        parcel.writeString(quotaReachedContent)
        parcel.writeString(appId)
        parcel.writeString(appName)
        // A leading flag tells whether a type value follows
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(sentence)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OffensiveWordEventRequest> {
        override fun createFromParcel(parcel: Parcel): OffensiveWordEventRequest {
            // Kotlin evaluates these arguments left to right, which the type field relies on. A
            // type of 3 was written as 1 then 3: the first readInt sees 1, so the second readInt
            // returns 3. A null type was written as the single value 0, so only one int is read
            // and the sentence read comes next.
            return OffensiveWordEventRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OffensiveWordEventRequest?> {
            return arrayOfNulls(size)
        }
    }
}
