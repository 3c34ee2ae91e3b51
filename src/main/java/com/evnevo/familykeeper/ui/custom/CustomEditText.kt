/*
 * Text input that swaps its outline drawable based on focus, cursor visibility and emptiness, and
 * reports each change to an optional listener. Focus changes call updateBorder. For a view built
 * as non-focusable, a text watcher calls it as focused after every edit instead. The class can
 * also return trimmed text and cap the input length.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.core.content.ContextCompat.getDrawable
import com.google.android.material.textfield.TextInputEditText
import app.resources.DrawableRes

open class CustomEditText : TextInputEditText {
    interface BackgroundStateListener {
        fun onStateChanged(
            isFocused: Boolean,
            isEmpty: Boolean
        )
    }

    /**
     * Told the focus flag given to updateBorder and whether the text is empty, after each
     * background change.
     */
    var getBackgroundState: BackgroundStateListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Focusability is read during construction, so only views that are non-focusable at that
        // moment get the watcher.
        if (!this.isFocusable) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        updateBorder(true)
                    }

                    override fun beforeTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        sequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
            )
        }
    }

    fun getTrimmedString(): String {
        // Null text yields an empty string.
        return text?.toString()?.trim() ?: ""
    }

    fun updateBorder(isFocused: Boolean) {
        val context = context
        val background: Drawable? =
            when {
                isFocused.not() && text.isNullOrEmpty() -> {
                    getDrawable(context, DrawableRes.edit_text_outline_border_unfocused)
                }

                isFocused && isCursorVisible -> {
                    getDrawable(context, DrawableRes.edit_text_outline_border_focused_and_cursor_visible)
                }

                else -> {
                    getDrawable(context, DrawableRes.edit_text_outline_border_focused)
                }
            }

        this.background = background
        getBackgroundState?.let {
            isCursorVisible
            it.onStateChanged(
                isFocused,
                text.isNullOrEmpty(),
            )
        }
    }

    override fun onFocusChanged(
        isFocused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(isFocused, direction, previouslyFocusedRect)

        updateBorder(isFocused)
    }

    /**
     * Replaces all existing input filters with a single length filter.
     */
    open fun setMaxLength(maxLength: Int) {
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
