/*
 * Runs the wrapped action directly when kind is 0, otherwise passes it to b.
 */
package app.adapter

import com.smartlook.sdk.common.utils.b

class DeferredAction(val kind: Int, val action: () -> Unit) : Runnable {
    override fun run() {
        when (kind) {
            0 -> action()
            else -> b(action)
        }
    }
}
