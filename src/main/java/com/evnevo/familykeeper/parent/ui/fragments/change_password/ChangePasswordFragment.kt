/*
 * Lets the signed-in user change the account password. Three password fields report strength
 * levels to listeners, and the view model's canSubmit and submitted streams drive observers. A
 * collector watches change state while the fragment is started. Submitting sets a loading state
 * and re-signs in with the current email and old password. On success the new password goes to
 * ReauthenticateCallback, and on failure control goes to PasswordChangeFailureListener.
 */
package com.evnevo.familykeeper.parent.ui.fragments.change_password

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.parent.coroutines.PasswordChangeFailureListener
import app.parent.coroutines.ReauthenticateCallback
import app.databinding.ChangePasswordBinding as FragmentChangePasswordBinding
import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick
import password.CanSubmitObserver
import app.hilt.fragments.ChangePasswordBaseFragment
import password.ChangeStateCollector
import password.ConfirmPasswordStrengthListener
import password.NewPasswordEditorAction
import password.NewPasswordStrengthListener
import password.OldPasswordStrengthListener
import password.SubmittedObserver
import app.filter.ApiResult
import app.state2.LoadState

class ChangePasswordFragment : ChangePasswordBaseFragment<FragmentChangePasswordBinding>(
    FragmentChangePasswordBinding::inflate), (View) -> Unit {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Shared with the host activity, so every fragment in it that uses activityViewModels sees the
     * same instance and state.
     */
    val viewModel: ChangePasswordViewModel by activityViewModels()

    override fun initViews() {
        binding.setViewModel(viewModel)
        var passwordEditText =
            binding.spwdOldPassword.binding.passwordEditText
        passwordEditText.requestFocus()
        // Both views route clicks to invoke, which acts only on the ids R.id.btnBack and
        // R.id.btnChangePassword.
        binding.btnUpdatePassword.setOnClick(this)
        binding.ivUpdatePassword.setOnClick(this)

        binding.spwdOldPassword.onStrengthLevel =
            OldPasswordStrengthListener(this)
        binding.spwdNewPassword.onStrengthLevel =
            NewPasswordStrengthListener(this)
        binding.spwdConfirmNewPassword.onStrengthLevel =
            ConfirmPasswordStrengthListener(this)

        viewModel.canSubmit.observe(this, CanSubmitObserver(this))

        viewModel.submitted.observe(this, SubmittedObserver(this))

        binding.spwdConfirmNewPassword.setOnEditorActionListener(NewPasswordEditorAction(this))

        // The collector starts each time the lifecycle reaches STARTED and is cancelled when it
        // drops below that, so collection is never active in the background.
        this.launchRepeatOnLifecycle(Lifecycle.State.STARTED) { ChangeStateCollector(this@ChangePasswordFragment).collect() }
    }

    fun submit() {
        val currentPassword = binding.spwdOldPassword.getPassword()
        val updatedPassword = binding.spwdNewPassword.getPassword()
        // Loading is set before the asynchronous sign-in, so the UI can show progress until a
        // listener replaces the state.
        viewModel.state2.value = ApiResult.ResponseState(LoadState.LOADING)
        // With no signed-in user the email falls back to an empty string, and the sign-in call is
        // still made.
        val email = viewModel.auth.currentUser?.email ?: ""
        // Verify the current password by signing in again before updating it
        viewModel.auth.signInWithEmailAndPassword(email, currentPassword)
            .addOnSuccessListener(ReauthenticateCallback(updatedPassword, viewModel)::invoke)
            .addOnFailureListener(PasswordChangeFailureListener(viewModel))
    }

    /**
     * Click dispatch by view id: back goes to the activity's back handling, change-password
     * submits, and any other id is ignored.
     */
    override fun invoke(view: View) {
        if (view.id == R.id.btnBack) {
            activity?.onBackPressed()
        } else if (view.id == R.id.btnChangePassword) {
            submit()
        }
    }
}
