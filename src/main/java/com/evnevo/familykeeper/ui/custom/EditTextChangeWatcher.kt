/*
 * Text watcher that, after each edit, refreshes the owning field's clear icon with the negation of
 * isClearable.
 */
package com.evnevo.familykeeper.ui.custom

import android.text.Editable
import android.text.TextWatcher
import app.extensions.getTrimmedText

internal class EditTextChangeWatcher(
    private val editText: CustomErrorEditTextView
): TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Empty or whitespace-only text leaves the icon untouched.
        if (editText.editText.getTrimmedText().isNotEmpty()) {
            editText.updateClearIcon(!editText.isClearable)
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}
}
