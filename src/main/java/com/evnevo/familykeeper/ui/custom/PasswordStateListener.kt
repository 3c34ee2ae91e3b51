/*
 * Forwards each PasswordStrength to SafePasswordView.showStrengthState, always with null as the
 * second argument.
 */
package com.evnevo.familykeeper.ui.custom

import app.state2.PasswordStrength

class PasswordStateListener(private val view: SafePasswordView) : (PasswordStrength) -> Unit {
    override fun invoke(state: PasswordStrength) = view.showStrengthState(state, null)
}
