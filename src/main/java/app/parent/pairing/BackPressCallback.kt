package app.parent.pairing

import androidx.activity.OnBackPressedCallback

/**
 * Registered by the pairing guide for the life of its view: it takes the back press, so the guide
 * is left only through its continue button.
 */
class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
