package timeformat

import android.content.Context
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * This many seconds as hours and minutes in words, e.g. 9000 gives "2 hours 30 minutes"; a zero
 * part is left out and 0 gives "0 minutes". [withBreak] puts the parts on two lines, [isRtl]
 * puts the minutes first.
 */
fun Int.convertSecondsToTime(context: Context, withBreak: Boolean = false, isRtl: Boolean = false): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val parts = mutableListOf<String>()
    if (hours > 0) parts += context.resources.getQuantityString(R.plurals.plural_hours, hours, hours)
    if (minutes > 0 || hours == 0) parts += context.resources.getQuantityString(R.plurals.plural_minutes, minutes, minutes)
    if (isRtl) parts.reverse()
    return parts.joinToString(if (withBreak) "\n" else " ")
}

object TimeFormatter {

    @JvmStatic
    fun formatDuration(seconds: Int, context: Context, withBreak: Boolean, isRtl: Boolean): String =
        seconds.convertSecondsToTime(context, withBreak, isRtl)
}
