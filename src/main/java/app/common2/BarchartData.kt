/*
 * Immutable holder of a date-range string, string-keyed float values and integer colors.
 */
package app.common2

data class BarchartData(
    val dateRange: String,
    val dataMap: Map<String, Float>,
    val labelColors: List<Int>
)
