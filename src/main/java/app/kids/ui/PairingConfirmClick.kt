package app.kids.ui

import android.view.View

internal class PairingConfirmClick(private val dialog: ChildPairingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The listener is told before dismiss() runs. With no listener set, only dismiss() runs.
        dialog.pairingListener?.onPairingCodeReady(dialog.childId)
        dialog.dismiss()
    }
}
