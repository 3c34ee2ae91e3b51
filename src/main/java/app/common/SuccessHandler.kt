/*
 * Adapts a Kotlin callback to a Play Services task success listener; both branches pass the
 * response to callback unchanged.
 */
package app.common

class SuccessHandler(
    val kind: Int,
    private val callback: (Any?) -> Unit
) : com.google.android.gms.tasks.OnSuccessListener<Any?> {

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(response)
            }
            else -> {
                callback.invoke(response)
            }
        }
    }
}
