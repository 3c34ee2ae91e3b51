/*
 * Hides the keyboard on any editor action, but adds the typed site only on done while the add
 * button is enabled.
 */
package parent.webprotection

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.extensions.hideKeyboard

internal fun EditorActionHandler(
    fragment: WebProtectionSettingsFragment
): (View?, Int, KeyEvent?) -> Unit = { v: View?, actionId: Int, _: KeyEvent? ->
    v?.hideKeyboard()

    if (actionId == EditorInfo.IME_ACTION_DONE && fragment.binding.ivAddDomain.isEnabled) {
        fragment.addWebsite(fragment.binding.cevWebSite.value)
    }
}
