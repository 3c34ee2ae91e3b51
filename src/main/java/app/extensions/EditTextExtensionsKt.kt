/*
 * Editing helpers for the custom edit text and any text view.
 */
package app.extensions

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.evnevo.familykeeper.ui.custom.CustomEditText

fun CustomEditText.getTrimmedText(): String = this.text.toString().trim()

/**
 * Each default keeps the drawable already shown on that side. Start and end are read from the
 * relative array and top and bottom from the absolute array, so callers pass only the sides they
 * change.
 */
fun CustomEditText.setCompoundDrawables(
    start: Drawable? = this.compoundDrawablesRelative[0],
    top: Drawable? = this.compoundDrawables[1],
    end: Drawable? = this.compoundDrawablesRelative[2],
    bottom: Drawable? = this.compoundDrawables[3]
) {
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setTextValue(value: String) {
    text = value
}
