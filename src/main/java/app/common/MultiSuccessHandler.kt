/*
 * Adapts a Kotlin callback to a Play Services task success listener. Every branch passes the
 * response to callback, so kind does not change the behaviour.
 */
package app.common

class MultiSuccessHandler(
    val kind: Int,
    private val callback: (Any?) -> Unit
) : com.google.android.gms.tasks.OnSuccessListener<Any?> {

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(response)
            }
            1 -> {
                callback.invoke(response)
            }
            else -> {
                callback.invoke(response)
            }
        }
    }
}
