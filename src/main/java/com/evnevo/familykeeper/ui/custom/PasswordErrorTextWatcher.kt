/*
 * Clears a CustomErrorPasswordEditTextView's error once its password field holds input.
 */
package com.evnevo.familykeeper.ui.custom

import android.text.Editable
import android.text.TextWatcher
import app.extensions.trimmedText

class PasswordErrorTextWatcher(private val view: CustomErrorPasswordEditTextView) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Reset the error state once the password field has input
        if (view.binding.etInputPassword.trimmedText.isNotEmpty()) {
            // The check reads etInputPassword through the binding, not the editable argument. If
            // trimmedText is empty, the error stays.
            view.resetErrorState()
        }
    }
}
