/*
 * Reacts to each edit of a CustomErrorEditTextView. If the field becomes empty, the watcher sets
 * the compound drawables again and clears the error. It then sets isDataCleared to false and
 * notifies onDataCleared. If the field holds text, it only refreshes the right-side view.
 */
package com.evnevo.familykeeper.ui.custom

import android.text.Editable
import android.text.TextWatcher

class ErrorEditTextWatcher(private val view: CustomErrorEditTextView) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        //unused
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            // Input is empty: refresh the end drawable and reset the error state
            val drawables = view.editText.compoundDrawablesRelative
            drawables[2] = drawables.getOrNull(2)
            view.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0], // Start
                drawables[1], // Top
                drawables[2], // End
                drawables[3] // Bottom
            )
            view.clearError(true)
            view.isDataCleared = false
            // Here listeners always receive false.
            view.onDataCleared?.invoke(view.isDataCleared)
        } else {
            view.updateRightViewVisibility()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
