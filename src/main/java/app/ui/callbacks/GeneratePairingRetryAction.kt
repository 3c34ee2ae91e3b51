/*
 * A no-argument callback that ends the pairing-code activity through its finishWithResult method.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity

internal class GeneratePairingRetryAction(private val activity: GeneratePairingCodeActivity) : () -> Unit {
    override operator fun invoke() {
        activity.finishWithResult()
    }
}
