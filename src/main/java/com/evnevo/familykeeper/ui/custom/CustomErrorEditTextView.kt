/*
 * Builds a labelled text field with an inline error line by inflating a data-bound layout into
 * this ConstraintLayout and configuring its inner CustomEditText from XML attributes in one pass
 * in init. After construction, callers switch it between states: showError puts an error message,
 * error background and end icon in place, clearError hides the message, and enableClearButton or
 * updateClearIcon move a clear icon into or out of the end slot. The clearable flag is shared by
 * these paths and decides which icon showError and updateRightViewVisibility pick. Compound
 * drawables are always set relative, so the error and clear icons occupy the end slot.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.DataClearedListener
import app.ui.callbacks.EditorActionListener
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.databinding2.CustomErrorEditTextBinding
import app.extensions.hide
import app.extensions.setVisible as show
import app.extensions.setVisible as showIf
import app.extensions.setCompoundDrawables as setDrawables
import app.extensions.getTrimmedText as textValue
import java.util.Locale

class CustomErrorEditTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    // Assigned first in init because editText, and every later step that uses it, reads
    // binding.etInput.
    internal var binding: CustomErrorEditTextBinding

    private var label: String = ""
    private var hint: String = ""
    // Optional text from XML; when null, showError falls back to a message built from the label.
    private val errorMessage: String?
    private val errorIcon: Drawable?
    internal val endIcon: Drawable?
    private val tintColor: Int

    private var inputType = InputType.TYPE_CLASS_TEXT
    // -1 marks "not set", so init leaves the editor's own max length and max lines untouched.
    private var maxLength: Int = -1
    private var maxLines: Int = -1
    private var editable: Boolean = true

    var onDataCleared: DataClearedListener? = null

    private var iconPosition: IconPosition
    private val textWatchEnabled: Boolean
    // Read by showError and updateRightViewVisibility on every call, so setClearAble changes their
    // icon choice; the clear text watcher is attached only in init.
    private var clearable: Boolean
    val isClearable: Boolean
        get() = clearable
    var isDataCleared: Boolean = false
    private var inputHeight: Int = -1
    private var imeOptions: Int = EditorInfo.IME_ACTION_NONE
    private val hasFilter: Boolean
    private val defaultMaxLength: Int = 50
    // Loaded eagerly so showError and enableClearButton can use it; it stays null if the resource
    // lookup fails, and those paths handle that.
    internal val clearIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_clear)
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_error_edittext_view, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomErrorEditTextView)

        label = typedArray.getString(R.styleable.CustomErrorEditTextView_cs_label) ?: ""
        hint = typedArray.getString(R.styleable.CustomErrorEditTextView_android_hint) ?: ""
        errorMessage = typedArray.getString(R.styleable.CustomErrorEditTextView_cs_error_message)
        errorIcon = typedArray.getDrawable(R.styleable.CustomErrorEditTextView_cs_error_icon)
        endIcon = typedArray.getDrawable(R.styleable.CustomErrorEditTextView_cs_end_icon)
        tintColor = typedArray.getColor(R.styleable.CustomErrorEditTextView_cs_icon_tint, DEFAULT_VALUE)
        inputType = typedArray.getInteger(R.styleable.CustomErrorEditTextView_cs_input_type, InputType.TYPE_CLASS_TEXT)
        maxLength = typedArray.getInteger(R.styleable.CustomErrorEditTextView_cs_max_length, -1)
        maxLines = typedArray.getInteger(R.styleable.CustomErrorEditTextView_cs_max_lines, -1)
        editable = typedArray.getBoolean(R.styleable.CustomErrorEditTextView_cs_editable, true)

        val iconPositionIndex =
            typedArray.getInt(R.styleable.CustomErrorEditTextView_cs_icon_position, IconPosition.END.ordinal)
        // The enum attribute is stored as an ordinal; with no attribute, END.ordinal maps back to
        // IconPosition.END.
        iconPosition = IconPosition.values()[iconPositionIndex]
        textWatchEnabled = typedArray.getBoolean(R.styleable.CustomErrorEditTextView_cs_text_watch_enabled, true)
        clearable = typedArray.getBoolean(R.styleable.CustomErrorEditTextView_cs_clearable, false)
        inputHeight = typedArray.getDimensionPixelSize(R.styleable.CustomErrorEditTextView_cs_height, -1)
        imeOptions =
            typedArray.getInteger(
                R.styleable.CustomErrorEditTextView_cs_imeOptions,
                EditorInfo.IME_ACTION_NONE,
            )
        hasFilter = typedArray.getBoolean(R.styleable.CustomErrorEditTextView_cs_has_filter, false)

        typedArray.recycle()

        if (label.isNotEmpty()) {
            binding.tvLabel.showIf(true)
            setLabel(label)
        } else {
            binding.tvLabel.hide()
        }

        if (hint.isNotEmpty()) {
            setHint(hint)
        }

        if (textWatchEnabled) {
            editText.addTextChangedListener(ErrorEditTextWatcher(this))
        }

        editText.setInputType(inputType)

        if (maxLines != -1) {
            editText.setMaxLines(maxLines)
        }

        if (maxLength != -1) {
            editText.setMaxLength(maxLength)
        }

        // A non-editable field still shows text but cannot take focus and shows no cursor.
        if (!editable) {
            editText.apply {
                isFocusable = false
                isCursorVisible = false
            }
        }

        endIcon?.let { icon ->
            if (tintColor != DEFAULT_VALUE) {
                icon.setTint(tintColor)
            }

            when (iconPosition) {
                IconPosition.START -> editText.setDrawables(start = icon)
                IconPosition.END -> editText.setDrawables(end = icon)
                IconPosition.TOP -> editText.setDrawables(top = icon)
                IconPosition.BOTTOM -> editText.setDrawables(bottom = icon)
            }
        }

        if (clearable) {
            editText.addTextChangedListener(EditTextChangeWatcher(this))
        }

        if (inputHeight > 0) {
            // The cast requires etInput to sit directly inside a ConstraintLayout in the inflated
            // layout, or this throws.
            val layoutParams = editText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = inputHeight
            editText.layoutParams = layoutParams
        }

        binding.etInput.imeOptions = imeOptions

        if (hasFilter) {
            editText.setFilters(arrayOf(LowerCaseInputFilter()))
        }
    }

    // Formats the error_text_tips string with the label's current text; Locale.ENGLISH fixes the
    // formatting rules regardless of device locale.
    private fun getErrorMessage(): String {
        val errorMessageFormat = context.getString(R.string.error_text_tips)
        return String.format(Locale.ENGLISH, errorMessageFormat, binding.tvLabel.text.toString())
    }

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun showError(
            view: CustomErrorEditTextView,
            message: String? =
                null,
            showIcon: Boolean =
                true,
            drawable: Drawable? =
                ContextCompat.getDrawable(view.context, R.drawable.ic_error_16dp),
        ) {
            // bind error text view
            val color = ContextCompat.getColor(view.context, R.color.colorError)
            // Message precedence is the caller's message, then the XML error message, then the
            // generated one.
            view.binding.tvError.show()
            view.binding.tvError.setTextColor(color)
            view.binding.tvError.text = message ?: view.errorMessage ?: view.getErrorMessage()

            val newBackground = ContextCompat.getDrawable(view.editText.context, R.drawable.bg_error_text_input)
            view.editText.background = newBackground

            // bind error icon
            if (showIcon) {
                // The default argument is a non-null icon, so errorIcon is reached only when a
                // caller passes null explicitly.
                var icon = drawable
                // A clearable field always shows the clear icon on error, whatever drawable was
                // passed.
                icon = if (view.clearable) {
                    view.clearIcon
                } else {
                    icon ?: view.errorIcon
                }
                // The other three slots are set to null, so a START, TOP or BOTTOM endIcon
                // disappears while the error is shown.
                view.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            }
        }
    }

    fun showError(
        message: String? = null,
        drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_error_16dp),
    ) {
        // This overload always shows an icon; call the companion function to pass showIcon =
        // false.
        showError(this, message, true, drawable)
    }

    val editText: CustomEditText
        get() = binding.etInput

    // value and hasText both go through textValue, so they agree on what counts as entered text.
    val value: String
        get() = editText.textValue()

    fun hasText(): Boolean {
        return editText.textValue().isNotEmpty()
    }
    fun clearError(
        restoreIcon: Boolean =
            true,
    ) {
        binding.tvError.hide()
        // The border is recomputed from focus state rather than a saved background, replacing the
        // error background set in showError.
        editText.updateBorder(editText.isFocused)
        if (restoreIcon) {
            // endIcon always goes back into the end slot, even when iconPosition placed it
            // elsewhere, and the other slots are cleared.
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                endIcon,
                null,
            )
        }
    }
    fun enableClearButton() {
        val drawables = editText.compoundDrawablesRelative
        val icon = clearIcon
        // If the clear icon failed to load, the drawables stay unchanged but the touch listener is
        // still attached below.
        if (icon != null) {
            drawables[2] = icon
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                icon,
                null,
            )
        }
        // The parameter means "disabled", so false attaches the ClearIconTouchListener.
        setClearTouchEnabled(false)
    }

    internal val clearIconPadding: Int
        get() = editText.compoundDrawablePadding

    /**
     * Hiding restores endIcon in the end slot; showing puts the clear icon there.
     */
    fun updateClearIcon(hide: Boolean) {
        if (hide) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, endIcon, null)
        } else {
            enableClearButton()
        }
    }

    fun updateRightViewVisibility() {
        // A clearable field gets the clear icon and its touch listener; otherwise endIcon is
        // restored. The touch listener is not removed here.
        updateClearIcon(!clearable)
    }

    fun setClearTouchEnabled(isDisabled: Boolean) {
        if (isDisabled) {
            // Removes any touch listener on editText, not only a ClearIconTouchListener.
            editText.setOnTouchListener(null)
        } else {
            editText.setOnTouchListener(ClearIconTouchListener(this))
        }
    }

    fun setClearAble(isClearAble: Boolean) {
        // Only the flag changes; call updateRightViewVisibility afterwards to apply it to the
        // icon.
        this.clearable = isClearAble
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setLabel(label: String) {
        binding.tvLabel.text = label
    }

    fun setOnEditorActionListener(onEditorActionListener: EditorActionListener) {
        // The listener is wrapped rather than set directly, with 0 as the forwarder's second
        // argument.
        binding.etInput.setOnEditorActionListener(EditorActionForwarder(onEditorActionListener, 0))
    }

    fun setText(text: String) {
        editText.setText(text)
    }
}
