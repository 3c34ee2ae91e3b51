/*
 * An edit text whose end compound drawable switches password masking on and off. The init block
 * starts the field masked with the show icon. A touch released over that icon flips
 * isPasswordVisible, swaps the input type and the icon, and puts the cursor back where it was.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat.getDrawable
import app.resources.DrawableRes

/**
 * Password field whose end icon shows or hides the typed text.
 */
class ShowHidePasswordInputEditText(context: Context, attrs: AttributeSet?) : CustomEditText(context, attrs) {

    private var isPasswordVisible = false

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        updateToggleIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val icon = compoundDrawablesRelative[2]
            // A release counts as a tap on the icon when x lies within the icon's width inside the
            // end padding; for example, width 600, paddingEnd 20 and icon width 48 give x >= 532.
            if (icon != null && event.x >= width - paddingEnd - icon.bounds.width()) {
                togglePasswordVisibility()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun togglePasswordVisibility() {
        isPasswordVisible = !isPasswordVisible
        // Setting inputType can move the cursor, so the selection end is saved first and restored
        // below; -1 means there was no selection.
        val selection = selectionEnd
        inputType = if (isPasswordVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        updateToggleIcon()
        if (selection >= 0) {
            setSelection(selection)
        }
    }

    private fun updateToggleIcon() {
        val icon = getDrawable(
            context,
            if (isPasswordVisible) DrawableRes.ic_password_hide else DrawableRes.ic_password_show,
        )
        // The other three compound drawables are passed back unchanged, so only the end slot
        // changes.
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3])
    }
}
