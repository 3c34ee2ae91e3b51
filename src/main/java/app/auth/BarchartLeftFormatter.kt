package app.auth

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Left-axis labels of the screen time bar chart, whose values are hours (minutes / 60): a whole
 * value shows without decimals and any other with one, followed by "h". For example, 8 gives "8h"
 * and 2.4 gives "2.4h".
 */
class BarchartLeftFormatter : ValueFormatter() {
    private val format = DecimalFormat("#.#")

    override fun getFormattedValue(value: Float): String = format.format(value) + "h"
}
