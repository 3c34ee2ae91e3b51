package app.core

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that restricts the input to a specific range of numbers.
 * @param limit (maxRange if positive or minRange if negative)
 */
class NumberRangeFilter(
    val limit: Int,
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        try {
            val inputText =
                (dest.toString() + source)
            val index = inputText.length
            val input = if (index == 1 && inputText[0] == '-') {
                -1
            } else {
                inputText.toInt()
            }
            val isInRange = if (limit > 0) {
                input >= 0 && input <= limit
            } else {
                input in limit..0
            }
            if (isInRange) {
                return null // input is in range, allow
            }

        } catch (_: NumberFormatException) {
            // consume the input in case of exception to prevent crash
        }
        return ""
    }
}
