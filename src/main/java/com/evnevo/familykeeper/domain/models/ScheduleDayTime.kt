/*
 * Models one weekday's time slot for data binding, Gson and Parcel transport: a 12-hour start and
 * end with AM/PM flags, an active flag and an optional nested screen-time allowance. Bound setters
 * write the backing field and then call notifyPropertyChanged. The 24-hour strings from and to are
 * recomputed only when fromTime or toTime is read, so they hold whatever the last read produced.
 * GeneralScreenTime uses the same setter pattern, and its duration getter fills in second,
 * duration and scheduledTime from hour and minute when duration is empty. Each class writes its
 * Parcel fields in exactly the order its CREATOR reads them.
 */
package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.BR
import app.common2.DayOfWeek
import utils.hhmmss

class ScheduleDayTime(
    weekDay: DayOfWeek?,
    fromHour: String,
    fromMinute: String,
    from: String,
    toHour: String,
    toMinute: String,
    to: String,
    isFromAM: Boolean,
    isToAM: Boolean,
    isActive: Boolean,
    generalScreenTime: GeneralScreenTime?
) : BaseObservable(), Parcelable {
    /**
     * Default slot: start "01":"00" AM, end "01":"00" PM, inactive. Its 24-hour strings stay empty
     * until fromTime or toTime is read, which then gives "01:00" and "13:00".
     */
    constructor(weekDay: DayOfWeek?, generalScreenTime: GeneralScreenTime?) : this(
        weekDay,
        "01",
        "00",
        "",
        "01",
        "00",
        "",
        true,
        false,
        false,
        generalScreenTime
    )

    @SerializedName("weekDay")
    var weekDay: DayOfWeek? = weekDay

    /**
     * Gson reads and writes this private backing field directly under the JSON key, so
     * deserialization bypasses the setter and fires no change notification.
     */
    @SerializedName("fromHour")
    private var _fromHour = fromHour
    var fromHour: String
        get() = _fromHour
        set(value) {
            if (value != _fromHour) _fromHour = value
            // Notification fires on every assignment, including one equal to the current value.
            notifyPropertyChanged(BR.fromHour)
        }

    @SerializedName("fromMinute")
    private var _fromMinute = fromMinute
    var fromMinute: String
        get() = _fromMinute
        set(value) {
            if (value != _fromMinute) _fromMinute = value
            notifyPropertyChanged(BR.fromMinute)
        }

    /**
     * Besides construction and Gson, only fromTime's getter and copyFrom assign this, so it can
     * lag behind fromHour, fromMinute and isFromAM until fromTime is read again.
     */
    @SerializedName("from")
    var from = from
        private set

    // Converts the start to 24-hour form and keeps it in the serialized "from" field
    val fromTime: String
        get() {
            var hour = fromHour.toInt()
            // PM adds 12 only below 12, so "03" PM gives "15:00" and "12" PM stays "12:00"; AM
            // turns "12" into "00:00". A non-numeric fromHour throws NumberFormatException.
            if (!isFromAM && hour < 12) hour += 12 else if (isFromAM && hour == 12) hour = 0
            // Only the hour is padded, so hour 9 with fromMinute "30" gives "09:30"; fromMinute is
            // appended as stored.
            from = "${if (hour < 10) "0$hour" else hour.toString()}:$fromMinute"
            return from
        }

    @SerializedName("toHour")
    private var _toHour = toHour
    var toHour: String
        get() = _toHour
        set(value) {
            if (value != _toHour) _toHour = value
            notifyPropertyChanged(BR.toHour)
        }

    @SerializedName("toMinute")
    private var _toMinute = toMinute
    var toMinute: String
        get() = _toMinute
        set(value) {
            if (value != _toMinute) _toMinute = value
            notifyPropertyChanged(BR.toMinute)
        }

    @SerializedName("to")
    var to = to
        private set

    // Converts the end to 24-hour form and keeps it in the serialized "to" field
    val toTime: String
        get() {
            var hour = toHour.toInt()
            // toHour "01" with isToAM false becomes 13, "12" PM stays 12, and "12" with isToAM
            // true becomes 0; a non-numeric toHour throws NumberFormatException at toInt above.
            if (!isToAM && hour < 12) hour += 12 else if (isToAM && hour == 12) hour = 0
            to = "${if (hour < 10) "0$hour" else hour.toString()}:$toMinute"
            return to
        }

    @SerializedName("isFromAM")
    private var _isFromAM = isFromAM
    var isFromAM: Boolean
        get() = _isFromAM
        set(value) {
            if (value != _isFromAM) _isFromAM = value
            // Notifies with a literal id instead of a BR field, on every assignment.
            notifyPropertyChanged(14)
        }

    @SerializedName("isToAM")
    private var _isToAM = isToAM
    var isToAM: Boolean
        get() = _isToAM
        set(value) {
            if (value != _isToAM) _isToAM = value
            notifyPropertyChanged(15)
        }

    @SerializedName("active")
    private var _isActive = isActive

    /**
     * Unlike the other setters in this class, this one assigns without comparing first, then
     * notifies.
     */
    @get:Bindable
    var isActive: Boolean
        get() = _isActive
        set(value) {
            _isActive = value
            notifyPropertyChanged(BR.active)
        }

    /**
     * The nested object is serialized by Gson through its own annotated fields.
     */
    @SerializedName("general_screen_time")
    var generalScreenTime: GeneralScreenTime? = generalScreenTime
        set(value) {
            if (value != field) field = value
            notifyPropertyChanged(BR.generalScreenTime)
        }

    /**
     * Copies the slot fields through the backing fields, so no change notifications fire.
     * generalScreenTime is left unchanged, and a null argument does nothing.
     */
    fun copyFrom(time: ScheduleDayTime?) {
        time?.let {
            weekDay = it.weekDay
            _fromHour = it._fromHour
            _fromMinute = it._fromMinute
            from = it.from
            _toHour = it._toHour
            _toMinute = it._toMinute
            to = it.to
            _isFromAM = it._isFromAM
            _isToAM = it._isToAM
            _isActive = it._isActive
        }
    }

    /**
     * Compares through the getters, which here return the stored values unchanged, and uses the
     * nested GeneralScreenTime's own equals. hashCode below folds in the same fields, so equal
     * slots hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduleDayTime) return false
        if (weekDay != other.weekDay) return false
        if (fromHour != other.fromHour) return false
        if (fromMinute != other.fromMinute) return false
        if (from != other.from) return false
        if (toHour != other.toHour) return false
        if (toMinute != other.toMinute) return false
        if (to != other.to) return false
        if (isFromAM != other.isFromAM) return false
        if (isToAM != other.isToAM) return false
        if (isActive != other.isActive) return false
        if (generalScreenTime != other.generalScreenTime) return false

        return true
    }

    override fun hashCode(): Int {
        // weekDay is nullable; Kotlin's hashCode on a null reference returns 0.
        var result = weekDay.hashCode()
        result = 31 * result + fromHour.hashCode()
        result = 31 * result + fromMinute.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + toHour.hashCode()
        result = 31 * result + toMinute.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + (if (isFromAM) 1 else 0)
        result = 31 * result + (if (isToAM) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (generalScreenTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScheduleDayTime(" +
                "weekDay=$weekDay," +
                " fromHour=$fromHour," +
                " fromMinute=$fromMinute," +
                " from=$from," +
                " toHour=$toHour," +
                " toMinute=$toMinute," +
                " to=$to," +
                " isFromAM=$isFromAM," +
                " isToAM=$isToAM," +
                " active=$isActive," +
                " generalScreenTime=$generalScreenTime)"
    }

    override fun describeContents() = 0

    /**
     * Layout: a 0/1 presence flag and the weekDay enum name, six strings, three 0/1 ints, then a
     * presence flag and the nested GeneralScreenTime. CREATOR reads in this exact order, so a
     * change must be made on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            weekDay.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            writeString(this@ScheduleDayTime.fromHour)
            writeString(this@ScheduleDayTime.fromMinute)
            // Writes the stored 24-hour string rather than fromTime, so the parcel carries
            // whatever the last read of fromTime left here.
            writeString(this@ScheduleDayTime.from)
            writeString(this@ScheduleDayTime.toHour)
            writeString(this@ScheduleDayTime.toMinute)
            writeString(this@ScheduleDayTime.to)
            writeInt((if (this@ScheduleDayTime.isFromAM) 1 else 0))
            writeInt((if (this@ScheduleDayTime.isToAM) 1 else 0))
            writeInt((if (this@ScheduleDayTime.isActive) 1 else 0))
            generalScreenTime.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleDayTime> =
            object : Parcelable.Creator<ScheduleDayTime> {
                // Goes through the primary constructor, so from and to are restored as written
                // rather than recomputed; a null string makes the !! throw NullPointerException.
                override fun createFromParcel(parcel: Parcel) = ScheduleDayTime(
                    weekDay = if (parcel.readInt() == 0) null else DayOfWeek.valueOf(parcel.readString()!!),
                    fromHour = parcel.readString()!!, // from
                    fromMinute = parcel.readString()!!, // from
                    from = parcel.readString()!!, // from
                    toHour = parcel.readString()!!, // to
                    toMinute = parcel.readString()!!, // to
                    to = parcel.readString()!!, // to
                    isFromAM = parcel.readInt() != 0, // from
                    isToAM = parcel.readInt() != 0,
                    isActive = parcel.readInt() != 0,
                    generalScreenTime = if (parcel.readInt() == 0) null else GeneralScreenTime.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<ScheduleDayTime>(size)
            }
    }

    /**
     * Screen-time allowance kept as strings for hour, minute and second, plus a scheduled time and
     * a duration. The no-argument constructor starts at "24", "00", "00" with an empty scheduled
     * time and duration, which the getters below fill in on first read.
     */
    class GeneralScreenTime(
        hour: String,
        minute: String,
        seconds: String,
        scheduledTime: String,
        duration: String
    ) : BaseObservable(), Parcelable {
        constructor() : this("24", "00", "00", "", "")

        @SerializedName("hour")
        private var _hour = hour
        /**
         * The getter pads a single digit to two, so stored "7" reads as "07". "24" is returned as
         * stored, and a non-numeric value throws NumberFormatException.
         */
        var hour: String
            get() = if (_hour.toInt() < 10) "%02d".format(_hour.toInt()) else _hour
            set(value) {
                if (value != _hour) _hour = value
                notifyPropertyChanged(BR.hour)
            }

        @SerializedName("minute")
        private var _minute = minute
        /**
         * Same padding as hour: stored "5" reads as "05".
         */
        var minute: String
            get() = if (_minute.toInt() < 10) "%02d".format(_minute.toInt()) else _minute
            set(value) {
                if (value != _minute) _minute = value
                notifyPropertyChanged(BR.minute)
            }

        @SerializedName("second")
        var second: String = seconds
            set(value) {
                if (value != field) field = value
                notifyPropertyChanged(BR.second)
            }

        @SerializedName("scheduled_time")
        private var _scheduledTime = scheduledTime
        /**
         * When the stored value has no colon, reading it replaces it with the padded hour:minute
         * and keeps the result, so the default "" becomes "24:00" on first read with no
         * notification.
         */
        var scheduledTime: String
            get() {
                _scheduledTime = if (_scheduledTime.contains(":")) _scheduledTime else "$hour:$minute"
                return _scheduledTime
            }
            set(value) {
                if (value != _scheduledTime) _scheduledTime = value
                notifyPropertyChanged(BR.scheduledTime)
            }

        @SerializedName("duration")
        private var _duration = duration

        // When empty, derives duration, seconds and scheduled time from hour and minute
        var duration: String
            get() {
                if (_duration.isEmpty()) {
                    // For the default hour "24" and minute "00", total_minutes is 24 * 60 + 0 =
                    // 1440; hhmmss turns it into the three parts read below as first, second and
                    // third.
                    val total_minutes = hour.toInt() * 60 + minute.toInt()
                    val time = total_minutes.hhmmss()
                    second = time.third.toString()
                    // Assigning duration here runs its setter, which stores the value and
                    // notifies; the next lines then overwrite scheduledTime and write the same
                    // value straight to the backing field.
                    duration = time.third.toString()
                    // This overwrites any stored scheduledTime, even one that already contains a
                    // colon.
                    scheduledTime = "${time.first}:${time.second}"
                    _duration = second
                }
                return _duration
            }
            set(value) {
                if (value != _duration) _duration = value
                notifyPropertyChanged(BR.duration)
            }


        /**
         * Compares the raw stored strings, not the padded getters, so hour "7" and hour "07" are
         * unequal even though both read as "07".
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeneralScreenTime) return false
            if (_hour != other._hour) return false
            if (_minute != other._minute) return false
            if (second != other.second) return false
            if (_scheduledTime != other._scheduledTime) return false
            if (_duration != other._duration) return false
            return true
        }

        override fun hashCode(): Int {
            var result = _hour.hashCode()
            result = 31 * result + _minute.hashCode()
            result = 31 * result + second.hashCode()
            result = 31 * result + _scheduledTime.hashCode()
            result = 31 * result + _duration.hashCode()
            return result
        }

        override fun toString(): String {
            return "GeneralScreenTime(" +
                    "hour=$_hour," +
                    " minute=$_minute," +
                    " seconds=$second," +
                    " scheduledTime=$_scheduledTime," +
                    " duration=$_duration)"
        }

        override fun describeContents() = 0

        /**
         * Writes the raw fields without running the getters, so an empty duration or a
         * scheduledTime without a colon is written as stored. The order hour, minute, second,
         * scheduledTime, duration matches CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(_hour)
            out.writeString(_minute)
            out.writeString(second)
            out.writeString(_scheduledTime)
            out.writeString(_duration)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GeneralScreenTime> =
                object : Parcelable.Creator<GeneralScreenTime> {
                    override fun createFromParcel(parcel: Parcel) = GeneralScreenTime(
                        hour = parcel.readString()!!,
                        minute = parcel.readString()!!,
                        seconds = parcel.readString()!!,
                        scheduledTime = parcel.readString()!!,
                        duration = parcel.readString()!!
                    )

                    override fun newArray(size: Int) = arrayOfNulls<GeneralScreenTime>(size)
                }
        }
    }
}
