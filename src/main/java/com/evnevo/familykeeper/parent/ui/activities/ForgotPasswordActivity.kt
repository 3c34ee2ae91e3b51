/*
 * Sends a password-reset email for the address typed into the email field. setUpViews binds the
 * view model to the layout and routes the submit click, the keyboard action and the text watcher
 * back to this activity. It also starts two lifecycle-bound collectors. On submit, the companion
 * helper validates the field and the view model's state is set to loading. The Firebase Auth reset
 * request then goes out with success and failure listeners that each receive the view model.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as singleClick
import app.filter.ApiResult
import app.parent.coroutines.PasswordResetFailedHandler
import app.parent.coroutines.PasswordResetSentHandler
import app.state2.LoadState
import app.databinding.ForgotPasswordBinding
import app.ui.callbacks.ForgotPasswordActivityBase
import app.ui.callbacks.ForgotPasswordEditorActionListener
import app.ui.callbacks.ForgotPasswordObserversCoroutine
import app.ui.callbacks.ForgotPasswordStateCoroutine
import app.ui.callbacks.ForgotPasswordTextWatcher
import com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView

/**
 * Implementing Function1<View, Unit> lets the activity itself be passed as the click handler to
 * singleClick and to the text watcher.
 */
class ForgotPasswordActivity: ForgotPasswordActivityBase<ForgotPasswordBinding>(), Function1<View, Unit> {
    val viewModel: ForgotPasswordViewModel by viewModels()

    override fun setUpViews() {
        setupToolbar(binding.toolbar)
        binding.setViewModel(viewModel)
        binding.submitButton.singleClick(this)
        binding.emailField.setOnEditorActionListener(ForgotPasswordEditorActionListener(this))
        binding.emailField.editText.addTextChangedListener(ForgotPasswordTextWatcher(this, binding.emailField, this))
        // Both collectors run only while the activity is at least STARTED. They are cancelled
        // below that state and restarted each time it returns.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { ForgotPasswordObserversCoroutine(this@ForgotPasswordActivity)() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED, ForgotPasswordStateCoroutine(this))
    }

    override fun invoke(view: View) {
        when (view.id) {
            // Only this id triggers a reset; clicks from any other view fall through and do
            // nothing.
            R.id.btnForgotPassword -> sendPasswordReset()
            else -> {}
        }
    }

    fun sendPasswordReset() {
        if (validateEmail(binding.emailField, this)) {
            val model = viewModel
            val email = binding.emailField.value
            // Loading is set before the asynchronous call, so the state is already LOADING while
            // the request is in flight.
            model.stateView.value = ApiResult.ResponseState(LoadState.LOADING)
            model.firebaseAuth.sendPasswordResetEmail(email)
                .addOnSuccessListener(PasswordResetSentHandler(model)::invoke)
                .addOnFailureListener(PasswordResetFailedHandler(model)::invoke)
        }
    }

    companion object {
        /**
         * Returns true only for a filled field matching the platform email pattern. An empty field
         * shows the generic fill error, a malformed one the invalid-email error, and a valid one none.
         */
        fun validateEmail(emailField: CustomErrorEditTextView, context: Context): Boolean {
            if (!emailField.hasText()) {
                // The generic fill message is a format string completed with the lowercased email
                // label.
                val err = context.getString(R.string.err_fill_generic).format(context.getString(R.string.lbl_email).lowercase())
                emailField.showError(err)
            } else if (!emailField.value.let { !TextUtils.isEmpty(it) && Patterns.EMAIL_ADDRESS.matcher(it).matches() }) {
                emailField.showError(context.getString(R.string.err_invalid_email))
            } else emailField.clearError(true)
            // This repeats the checks above, so the result matches the error shown. A blank field
            // fails the first test, a malformed address fails the pattern, and only a cleared
            // field returns true.
            return emailField.hasText() && emailField.value.let { !TextUtils.isEmpty(it) && Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        }
    }
}
