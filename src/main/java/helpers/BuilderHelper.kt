package helpers

object BuilderHelper {

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /**
     * The x at which a segment starting at [left] is split for the [fraction] of the whole bar:
     * [start] is the fraction where the segment begins and [width] the length of the whole bar.
     */
    @JvmStatic
    fun splitPosition(fraction: Float, start: Float, width: Float, left: Float): Float =
        left + (fraction - start) * width
}
