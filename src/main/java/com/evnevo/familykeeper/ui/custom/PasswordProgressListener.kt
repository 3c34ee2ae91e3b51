/*
 * Shows the progress bar and strength hint while the field is focused and has a value, and hides
 * them on blur.
 */
package com.evnevo.familykeeper.ui.custom

class PasswordProgressListener(private val view: SafePasswordView) :
    CustomEditText.BackgroundStateListener {
    override fun onStateChanged(hasFocus: Boolean, hasValue: Boolean) {
        if (hasFocus && hasValue) {
            view.showProgressBar = true
            view.showStrengthHint = true
            view.updateVisibility()
        } else if (!hasFocus && hasValue) {
            view.showProgressBar = false
            view.showStrengthHint = false
            view.updateVisibility()
        }
    }
}
