/*
 * A function object that returns false on every call, for use wherever a () -> Boolean is
 * expected.
 */
package app.ui.callbacks

object FalseSupplier : () -> Boolean {
    override fun invoke() = false
}
