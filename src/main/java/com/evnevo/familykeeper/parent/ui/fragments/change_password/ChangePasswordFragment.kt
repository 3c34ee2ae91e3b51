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

/**
 * The fragment is its own click listener for the back and change-password buttons.
 */
class ChangePasswordFragment : ChangePasswordBaseFragment<FragmentChangePasswordBinding>(
    FragmentChangePasswordBinding::inflate), (View) -> Unit {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Activity-scoped, so this state is shared with other fragments of the same activity.
     */
    private val viewModel: ChangePasswordViewModel by activityViewModels()

    override fun initViews() {
        binding.viewModel = viewModel
        var passwordEditText =
            binding.viewOldPassword.binding.passwordEditText
        passwordEditText.requestFocus()
        binding.btnChangePassword.setOnClick(this)
        binding.btnBack.setOnClick(this)

        binding.viewOldPassword.setOnStrengthLevel(
            ConfirmPasswordStrengthListener(this)
        )
        binding.viewNewPassword.setOnStrengthLevel(
            OldPasswordStrengthListener(this)
        )
        binding.viewConfirmPassword.setOnStrengthLevel(
            NewPasswordStrengthListener(this)
        )

        viewModel.canSubmit.observe(this, CanSubmitObserver(this))

        viewModel.submitted.observe(this, SubmittedObserver(this))

        binding.viewConfirmPassword.setOnEditorActionListener(NewPasswordEditorAction(this))

        // Collection runs only while at least STARTED. It stops when the fragment goes to the
        // background and restarts when it returns.
        this.launchRepeatOnLifecycle(Lifecycle.State.STARTED, ChangeStateCollector(this))
    }

    private fun submit() {
        val currentPassword = binding.viewOldPassword.getPassword()
        val updatedPassword = binding.viewNewPassword.getPassword()
        // Set to loading before the asynchronous sign-in starts. From here the success or failure
        // listener drives the next state.
        viewModel.submitState.value = ApiResult.ResponseState(LoadState.LOADING)
        val email = viewModel.firebaseAuth.currentUser?.email ?: ""
        // Verify the current password by signing in again before updating it
        viewModel.firebaseAuth.signInWithEmailAndPassword(email, currentPassword)
            .addOnSuccessListener(ReauthenticateCallback(updatedPassword, viewModel))
            .addOnFailureListener(PasswordChangeFailureListener(viewModel))
    }

    /**
     * Routes clicks by view id. Any other id is ignored.
     */
    override fun invoke(view: View) {
        if (view.id == R.id.btnBack) {
            activity?.onBackPressed()
        } else if (view.id == R.id.btnChangePassword) {
            submit()
        }
    }
}
