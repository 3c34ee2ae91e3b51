/*
 * Declares a contract for any type exposing a read-only integer count.
 */
package app.state2

interface CountProvider {
    val count: Int
}
