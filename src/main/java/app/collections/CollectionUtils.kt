package app.collections

/**
 * Small collection helpers. compare orders nulls first, like kotlin's compareValues; asList returns
 * a read-only list of its arguments.
 */
object CollectionUtils {
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun <T> asList(vararg elements: T): List<T> = listOf(*elements)
}
