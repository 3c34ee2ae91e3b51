/*
 * Holds a start and end Int pair with value equality.
 */
package app.auth

internal data class Range(
    val start: Int,
    val end: Int
)
