/*
 * Compound password field made of a label, a ShowHidePasswordInputEditText and an error line. init
 * inflates the layout through data binding, reads the label, hint, error text, reset flag and IME
 * options from XML, and applies them. showError reveals the error line and puts the error outline
 * on the input. resetErrorState hides the line and uses updateBorder to return the input to the
 * outline that matches its focus.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import app.databinding2.CustomErrorPasswordEditTextViewBinding
import app.extensions.getTrimmedText
import app.extensions.ViewUtils.hide
import app.extensions.ViewUtils.show
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.ResStyleable
import app.resources.StringRes
import java.util.Locale

class CustomErrorPasswordEditTextView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Restores the outline for the input's current focus state, replacing the error drawable.
     */
    fun resetErrorState() {
        hide(binding.tvError)
        val input = binding.etInputPassword
        input.updateBorder(input.isFocused)
    }

    val inputPasswordEditText: ShowHidePasswordInputEditText
        get() = binding.etInputPassword

    internal lateinit var binding: CustomErrorPasswordEditTextViewBinding

    private var label: String = ""
    internal var hint: String = ""
    private var errorText: String? = null
    private var resetWhenNonEmpty: Boolean = false
    private var imeOptions: Int = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, LayoutRes.custom_error_password_edittext_view, this, true)

        val attributes = context.obtainStyledAttributes(attrs, ResStyleable.CustomErrorPasswordEditTextView)
        label = attributes.getString(ResStyleable.CustomErrorPasswordEditTextView_cepv_label) ?: ""
        hint = attributes.getString(ResStyleable.CustomErrorPasswordEditTextView_android_hint) ?: ""
        errorText = attributes.getString(ResStyleable.CustomErrorPasswordEditTextView_cepv_error)
        resetWhenNonEmpty =
            attributes.getBoolean(ResStyleable.CustomErrorPasswordEditTextView_cepv_reset_when_non_empty, false)
        // Defaults to 1 when the attribute is absent.
        imeOptions =
            attributes.getInteger(
                ResStyleable.CustomErrorPasswordEditTextView_cepv_imeOptions,
                1,
            )
        attributes.recycle()

        // An empty or absent label or hint keeps the layout's own text.
        if (!TextUtils.isEmpty(label)) {
            setLabel(label)
        }

        if (!TextUtils.isEmpty(hint)) {
            setHint(hint)
        }

        if (resetWhenNonEmpty) {
            // The watcher is attached only when the XML flag is true.
            binding.etInputPassword.addTextChangedListener(PasswordErrorTextWatcher(this))
        }

        setImeOptions(imeOptions)

        // Reset the attribute values read above
        label = ""
        // After init, this field reads as empty, even though the input still shows the hint
        // applied above.
        hint = ""
        imeOptions = 1
    }

    fun showError(errorText: String?) {
        show(binding.tvError)
        // Text is chosen in order from the argument, the XML cepv_error, then getErrorMessage. For
        // example, label Password with no other text gives the empty-field message filled with
        // Password.
        val error: String = errorText ?: this.errorText ?: getErrorMessage()
        binding.tvError.text = error

        val input = binding.etInputPassword

        input.background = getDrawable(input.context, DrawableRes.edit_text_outline_border_error)
    }

    fun setLabel(label: String) {
        binding.tvLabel.text = label
    }

    fun setHint(hint: String) {
        binding.etInputPassword.hint = hint
    }

    /**
     * Wraps the Kotlin callback in an EditorActionForwarder before handing it to the input.
     */
    fun setOnEditorActionListener(onEditorActionListener: ((v: View, actionId: Int, event: KeyEvent?) -> Unit)): Unit =
        binding.etInputPassword.setOnEditorActionListener(
            EditorActionForwarder(onEditorActionListener, 1)
        )

    fun setImeOptions(imeOptions: Int) {
        binding.etInputPassword.imeOptions = imeOptions
    }

    val validValue: String
        get() = binding.etInputPassword.getTrimmedText()

    /**
     * Formats with Locale.ENGLISH whatever the device locale. The label is read from the view at
     * call time, so it reflects any later setLabel call.
     */
    fun getErrorMessage(): String =
        String.format(
            Locale.ENGLISH,
            getContext().getString(StringRes.err_cannot_be_empty_s),
            binding.tvLabel.text.toString(),
        )

    companion object {
        // Static wrapper, so Java code can call showError as a plain static method with the view
        // passed in.
        @JvmStatic
        fun showError(view: CustomErrorPasswordEditTextView, errorText: String?) {
            view.showError(errorText)
        }
    }
}
