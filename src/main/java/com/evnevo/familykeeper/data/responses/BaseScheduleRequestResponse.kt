package com.evnevo.familykeeper.data.responses

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Fields shared by a schedule sent to and returned by the schedules calls. The request sets
 * scheduleType and isEnabled; a returned schedule is read through type and isActive, which are
 * the same two fields. data is what the server returns for a saved schedule, and is only checked
 * for presence. The subclass writes its own parcel; contents is what describeContents reports.
 */
abstract class BaseScheduleRequestResponse(private val contents: Int) : Parcelable {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("name_key") var nameKey: String? = null
    // Left out of a request that never set it, so that an update keeps the schedule's name.
    @SerializedName("is_custom_name") private var customName: Boolean? = null
    var isCustomName: Boolean
        get() = customName == true
        set(value) { customName = value }
    @SerializedName("type") var scheduleType: Int? = null
    @SerializedName("active") var isEnabled: Boolean? = null
    @SerializedName("data") var data: Any? = null

    val type: Int?
        get() = scheduleType

    val isActive: Boolean
        get() = isEnabled == true

    override fun describeContents() = contents
}
