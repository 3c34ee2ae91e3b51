package app.parent.pairing

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, it takes every back press while registered, so back does nothing.
 */
class BackPressCallback: OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Do nothing.
    }
}
