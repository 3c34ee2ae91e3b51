package app.core

import android.content.Context
import app.extensions.isNotNullOrEmpty
import app.resources.StringRes
import com.evnevo.familykeeper.domain.models.ScheduleDayTime

object ScheduleFormatter {
    /**
     * Describes the data as a string for display in the schedule list on the user detail view
     */
    fun describeSchedule(context: Context, schedules: List<ScheduleDayTime>): String {
        // If there are no records return nothing
        if (schedules.isEmpty() ) {
            // An empty list gives an empty string rather than a label.
            return ""
        }

        // here we are checking if we have a custom schedule
        var customHours = false
        // Go through all the records
        schedules.forEach{ parent ->
            // Check if the parent and the child don't match on the times
            schedules.forEach{ child ->
                // If one of the records don't match then we don't have a generic schedule
                if(!((parent.from == child.from) && (parent.to == child.to) )) {
                    // Any two records whose from or to differ make the whole schedule custom.
                    customHours = true
                    return@forEach
                }
            }

            // if that's true break out of parent breath walk
            if(customHours) {
                return@forEach
            }
        }

        // if true show custom hours string
        if ( customHours ) {
            // Otherwise all records share one range, shown from the first, e.g. "9:30am - 5:30pm".
            return context.getString(StringRes.lbl_custom_hours)
        }

        // Get the first record all others will be matching, so doesn't matter which day
        return "${schedules[0].fromHour}:${schedules[0].fromMinute}" +
                (if(schedules[0].isFromAM) "am" else "pm") +
                " - " +
                "${schedules[0].toHour}:${schedules[0].toMinute}" +
                (if(!schedules[0].isToAM) "pm" else "am")
    }


    /**
     * The way that a time of day is handled on the application is different on the backend simple approach to converting and parsing the time as a result
     * Hours after 12 are converted to a zero padded 12 hour value.
     */
    fun parseTimeOfDay(time: String?) : Pair<String, Boolean>? {
        return try {
            // Only the first two characters are read, so "08:15" gives hour "08"; null or empty
            // counts as midnight.
            var newTime = if(time.isNotNullOrEmpty()) time!!.substring(0, 2) else "00"
            val timeHour  = Integer.parseInt(newTime)
            // Hour 12 counts as pm and stays "12"; hour 0 stays "00" and is am.
            val isAm = timeHour < 12
            if (timeHour > 12) {
                val timeHour12Hour = timeHour - 12
                // For example, "15:00" gives ("03", false) and "23:00" gives ("11", false).
                newTime = if (timeHour12Hour > 9) {
                    timeHour12Hour.toString()
                } else {
                    "0$timeHour12Hour"
                }
            }

            Pair(newTime, isAm)
        } catch (ex: Exception) {
            // Input that is too short or not numeric, like "7" or "ab", returns null instead of
            // throwing.
            null
        }
    }
}
