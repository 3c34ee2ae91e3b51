package com.evnevo.familykeeper.ui.custom

import android.text.Editable
import android.text.TextWatcher
import app.state2.PasswordStrength

/**
 * A [TextWatcher] that updates the password strength state in a [SafePasswordView].
 *
 * This implementation responds to text changes by notifying the [view] with either
 * a reset state ([PasswordStrength.RESET]) or the editing state
 * ([PasswordStrength.EDITING]).
 *
 * It performs no action on [beforeTextChanged] or [onTextChanged], and only responds
 * once the text has settled via [afterTextChanged].
 *
 * @property view The [SafePasswordView] that displays the password strength progress UI.
 */
class SafePasswordTextWatcher(private val view: SafePasswordView) : TextWatcher {

    /**
     * No-op. Called before the text is changed.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * No-op. Called when the text is changing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Called after the text in the [editable] has been changed.
     *
     * Depending on the input, the strength state is set to [PasswordStrength.RESET]
     * or [PasswordStrength.EDITING] and passed to the attached [SafePasswordView].
     *
     * @param editable The text that was changed.
     */
    override fun afterTextChanged(editable: Editable?) {
        // Despite its name, true when the field holds text: without strength rules a typed
        // password is what satisfies the field.
        val isBlank = !editable.isNullOrBlank()
        // One flag both picks the state and is passed on, so RESET always pairs with true and
        // EDITING with false.
        val state = if (isBlank) {
            PasswordStrength.RESET
        } else {
            PasswordStrength.EDITING
        }
        // Runs after every edit, so while typing the view receives EDITING repeatedly and must
        // accept identical consecutive states.
        view.showStrengthState(state, isBlank)
    }
}
