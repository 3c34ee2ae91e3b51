/*
 * Passes each received string unchanged to the wrapped callback.
 */
package app.extensions

class StringForwarder(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        callback.invoke(value)
    }
}
