/*
 * A constraint layout that inflates a password field, a segmented strength bar and a hint line,
 * configures them from layout attributes and reports strength to an optional listener. The
 * constructor reads the attributes first. Assigning validatePasswordStrength then installs either
 * a PasswordTextWatcher, whose error state is observed through a lifecycle owner, or a
 * SafePasswordTextWatcher tied to this view. Every observed state goes through showStrengthState,
 * which updates the field's error, the hint text and icon, the bar and the listener. Whether the
 * bar and hint are visible depends on three flags combined in updateVisibility.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.core.PasswordTextWatcher
import app.databinding2.PasswordFieldBindingBase
import app.extensions.hide
import app.extensions.setVisible as show
import app.resources.LayoutRes
import app.resources.ResStyleable
import app.resources.StringRes
import app.state2.PasswordStrength
import java.util.Locale

open class SafePasswordView : ConstraintLayout {

    internal lateinit var binding: PasswordFieldBindingBase

    internal var showProgressBar = true
    internal var showStrengthHint = false
    internal var hideProgressAndHint = true

    /**
     * Every assignment adds another text watcher to the field and none is removed. The watcher
     * copies the check flags and length limits as they are at that moment, so later changes to
     * them do not reach it.
     */
    internal var validatePasswordStrength = true
        set(value) {
            field = value
            if (value) {
                val watcher = PasswordTextWatcher(
                    checkUpperCase,
                    checkLowerCase,
                    checkSpecialCharacter,
                    checkDigit,
                    minLength,
                    maxLength
                )
                binding.passwordEditText.inputPasswordEditText.addTextChangedListener(
                    watcher
                )
                // isInEditMode is true in the layout preview, which has no lifecycle owner, so
                // observation is skipped there.
                if (!isInEditMode) {
                    // During construction lifecycleOwner is still null, because property
                    // initialisers run before the constructor body, so the owner is found from the
                    // context.
                    var owner: LifecycleOwner? = lifecycleOwner
                    if (owner == null) {
                        owner = try {
                            var context = context
                            context as LifecycleOwner
                        } catch (cce: Exception) {
                            // Only a ClassCastException leads down the ContextWrappers (a dialog
                            // adds its theme wrapper) to the first LifecycleOwner.
                            // Any other exception leaves the owner null and nothing is observed.
                            if (cce is ClassCastException) (generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is LifecycleOwner } as LifecycleOwner) else null
                        }
                    }
                    // Each emitted state reaches showStrengthState with ruleSatisfied left null,
                    // so satisfaction is derived from the strength.
                    owner?.let { lo ->
                        watcher.errorState.observe(lo) { passwordState ->
                            showStrengthState(passwordState)
                        }
                    }
                }
            } else {
                // Without strength validation, the field gets a SafePasswordTextWatcher that holds
                // this view, and nothing is observed here.
                binding.passwordEditText.inputPasswordEditText.addTextChangedListener(
                    SafePasswordTextWatcher(this)
                )
            }
        }

    /**
     * Defaults are replaced by attribute values. minLength also fills the minimum-length error and
     * hint messages, for example "8".
     */
    var minLength = 8
    var maxLength = 16
    private var imeOptions = EditorInfo.IME_ACTION_NONE

    private var checkUpperCase = false
    private var checkLowerCase = false
    private var checkSpecialCharacter = false
    /**
     * Only the digit check is on by default, which matches the attribute default read in the
     * constructor.
     */
    private var checkDigit = true

    internal var hint = ""

    private var label = ""

    var onStrengthLevel: StrengthListener? = null
    var lifecycleOwner: LifecycleOwner? = null

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as  LayoutInflater
        // The binding must exist before validatePasswordStrength is assigned below, because its
        // setter reaches into the binding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, LayoutRes.safe_password_view, this,true,null) as PasswordFieldBindingBase

        context.obtainStyledAttributes(attrs, ResStyleable.SafePasswordView).also {
            showProgressBar =
                it.getBoolean(ResStyleable.SafePasswordView_spv_show_progress_bar, true)
            showStrengthHint =
                it.getBoolean(ResStyleable.SafePasswordView_spv_show_strength_hint, true)
            hideProgressAndHint =
                it.getBoolean(ResStyleable.SafePasswordView_spv_hide_progress_and_hint, false)

            checkUpperCase = it.getBoolean(ResStyleable.SafePasswordView_spv_check_upper_case, false)
            checkLowerCase = it.getBoolean(ResStyleable.SafePasswordView_spv_check_lower_case, false)
            checkSpecialCharacter =
                it.getBoolean(ResStyleable.SafePasswordView_spv_check_special_character, false)
            checkDigit = it.getBoolean(ResStyleable.SafePasswordView_spv_check_digit, true)
            it.getBoolean(ResStyleable.SafePasswordView_spv_check_a_character, true)
            minLength = it.getInteger(ResStyleable.SafePasswordView_spv_min_length, 8)
            maxLength = it.getInteger(ResStyleable.SafePasswordView_spv_max_length, 16)
            // Assigned after the check flags and lengths, because the setter builds its watcher
            // from their current values.
            validatePasswordStrength =
                it.getBoolean(
                    ResStyleable.SafePasswordView_spv_validate_password_strength,
                    true
                )
            hint = it.getString(ResStyleable.SafePasswordView_spv_hint) ?: ""
            imeOptions = it.getInteger(
                ResStyleable.SafePasswordView_spv_imeOptions,
                EditorInfo.IME_ACTION_NONE
            )

        }.recycle()

        // The label is read from a second styleable on the same attribute set.
        context.obtainStyledAttributes(attrs, ResStyleable.CustomErrorPasswordEditTextView)
            .also {
                label = it.getString(ResStyleable.CustomErrorPasswordEditTextView_cepv_label) ?: ""
            }.recycle()

        with(binding) {
            cvPassword.inputPasswordEditText.getBackgroundState = PasswordProgressListener(this@SafePasswordView)
            // Called only after all three visibility flags have been read from attributes.
            updateVisibility()

            cvPassword.setLabel(label)
            // An empty hint leaves the field's own hint in place.
            if (hint.isNotEmpty()) setHint(hint)
            setImeOptions(imeOptions)

        }
    }

    val cvPassword: CustomErrorPasswordEditTextView
        get() {
            return binding.passwordEditText
        }

    /**
     * Returns the field's validValue, which is also the string passed to onStrengthLevel.
     */
    fun getPassword(): String {
        return binding.passwordEditText.validValue
    }

    fun showStrengthState(strength: PasswordStrength, ruleSatisfied: Boolean? = null) {
        when (strength) {
            // Empty input shows the generic fill error, with the lowercased password label put
            // into it by format.
            PasswordStrength.INVALID_ON_EMPTY -> CustomErrorPasswordEditTextView.showError(binding.passwordEditText, context.getString(StringRes.err_fill_generic).format(context.getString(StringRes.lbl_password).lowercase(Locale.ROOT)))
            // Invalid typing, and CLEARED_FOR_NAV, show the minimum-length message built from
            // minLength.
            PasswordStrength.INVALID_ON_TYPING, PasswordStrength.CLEARED_FOR_NAV -> {
                CustomErrorPasswordEditTextView.showError(
                    binding.passwordEditText, context.getString(
                        StringRes.err_fill_password_s,
                        minLength.toString()
                    )
                )
            }
            // Only these three levels clear the error. Any other state leaves the current error as
            // it is.
            PasswordStrength.WEAK, PasswordStrength.GOOD, PasswordStrength.STRONG -> {
                binding.passwordEditText.resetErrorState()
            }
            else -> {
                // do nothing
            }
        }
        // A hintResId of -1 clears the hint text.
        binding.strengthHint.text =
            if (strength.hintResId() != -1) context.getString(strength.hintResId()) else null

        with(binding.strengthHint) {
            val drawableResId = strength.iconResId()
            // The icon changes only for a positive resource id. Otherwise the previous icon stays.
            if (drawableResId > 0) {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        drawableResId
                    ), null, null, null
                )
            }
        }

        SegmentedProgressBar.setSegmentProgress(binding.strengthBar, strength.level, strength.colorRes)

        // With ruleSatisfied null, STRONG or GOOD report true and WEAK reports false. A value
        // passed in explicitly always wins.
        val ruleSatisfiedFinal =
            ruleSatisfied ?: ((strength == PasswordStrength.STRONG || strength == PasswordStrength.GOOD))
        onStrengthLevel?.onStrengthChanged(getPassword(), ruleSatisfiedFinal)
    }


    /**
     * The bar is shown only if showProgressBar is true and hideProgressAndHint is false. With the
     * attribute defaults (true, true, false), both the bar and the hint are shown.
     */
    fun updateVisibility() {
        if (showProgressBar && !hideProgressAndHint) {
            binding.strengthBar.show()
        } else {
            binding.strengthBar.hide()
        }
        if (showStrengthHint && !hideProgressAndHint) {
            binding.strengthHint.show()
        } else {
            binding.strengthHint.hide()
        }
    }

    fun setHint(hint: String) {
        binding.passwordEditText.setHint(hint)
    }


    fun setImeOptions(i: Int) {
        binding.passwordEditText.setImeOptions(i)
    }


    fun setOnEditorActionListener(action: ((v: View, actionId: Int, event: KeyEvent?) -> Unit)) {
        binding.passwordEditText.setOnEditorActionListener(action)
    }

    /** Override [StringRes.err_fill_password_s] error to show on strength hint */
    fun setPasswordStrengthHint(hint: String? = null) {
        // A null argument gives the minimum-length message, for example with minLength 8.
        val info = hint ?: context.getString(
            StringRes.err_fill_password_s,
            minLength.toString()
        )
        // Only the text changes, and the next showStrengthState overwrites it.
        binding.strengthHint.text = info
    }



    interface StrengthListener {
        fun onStrengthChanged(password: String, satisfied: Boolean)
    }

}
