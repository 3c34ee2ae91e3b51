/*
 * Counts of blocked and total DNS queries, with helpers that give the blocked share as a number or
 * as display text.
 */
package app.webdata

import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.data.responses.Error

data class WebAnalyticsResponse(
    @SerializedName("blocked")
    val blocked: Int = 0,

    @SerializedName("queries")
    val queries: Int = 0,

    @SerializedName("errors")
    var errors: List<Error>? = null
) {

    /**
     * Integer division happens before toFloat, so 1 blocked of 3 queries gives 33.0. Zero queries
     * give 0 with no division by zero.
     */
    fun getBlockedPercent(): Float = if (queries > 0) (blocked * 100 / queries).toFloat() else 0F

    /**
     * Uses float division, so 1 of 3 gives "33.33%". The default locale decides the decimal
     * separator.
     */
    fun getBlockedPercentText() = if (queries > 0) {
        String.format(
            "%.2f%s",
            100f * blocked / queries,
            "%"
        )
    } else "0.00%"
}
