/*
 * Touch listener that, on finger release over a clearable field, decides whether the release hit
 * the clear icon. A hit makes the field non-focusable, sets and reports isDataCleared, refreshes
 * the icon and empties the text. A miss restores focusability. It always returns false, so the
 * view still handles the event itself.
 */
package com.evnevo.familykeeper.ui.custom

import android.view.MotionEvent
import android.view.View

internal class ClearIconTouchListener(

    private val editText: CustomErrorEditTextView

) : View.OnTouchListener {

    override fun onTouch(

        v: View,
        event: MotionEvent

    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            if (editText.isClearable)  {
                val drawable = editText.clearIcon

                if (drawable != null) {
                    val clearIconWidth = drawable.bounds.width()
                    val clearIconLeft = editText.paddingRight + clearIconWidth + editText.clearIconPadding

                    // The hit strip is measured inward from the view's right edge: with
                    // paddingRight 16, an icon 24 wide and clearIconPadding 8, any raw x at or
                    // beyond right minus 48 counts.
                    if (event.rawX >= (editText.right - clearIconLeft)) {
                        editText.isFocusableInTouchMode = false
                        editText.isFocusable = false
                        editText.isDataCleared = true
                        editText.onDataCleared?.invoke(true)
                        editText.updateClearIcon(true)

                        editText.editText.text.also {
                            it?.clear()
                        }
                    } else {
                        editText.isFocusableInTouchMode = true
                        editText.isFocusable = true
                    }
                }
            }
        }

        return false
    }
}
