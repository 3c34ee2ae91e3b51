/*
 * Holds a change-password form as LiveData fields and derives two MediatorLiveData flags from
 * them. Whenever any watched field emits, a check re-reads the current field values and posts a
 * Boolean. canSubmit depends only on the new and confirm fields, while newPasswordFormValid also
 * needs the current password and submitted set to true. A separate MutableStateFlow carries the
 * request state, which resetState moves to EMPTY.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import app.common.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.isNotNullOrEmpty
import app.filter.ApiResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.state2.LoadState

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val analytics: AnalyticsHub
) : StateViewModel<Boolean>() {
    /**
     * FirebaseAuth.getInstance() runs only when auth is first read.
     */
    val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    /**
     * Starts at INITIALIZE, but resetState sets EMPTY, not INITIALIZE.
     */
    val mutableState2 = MutableStateFlow<ApiResult<Boolean>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    /**
     * The same object as mutableState2, exposed with the mutable type, so callers can also write
     * it.
     */
    val state2: MutableStateFlow<ApiResult<Boolean>> = mutableState2

    val currentPassword = MutableLiveData("")
    val currentPasswordValid = MutableLiveData(false)
    val newPassword = MutableLiveData("")
    val confirmPassword = MutableLiveData("")
    val newPasswordValid = MutableLiveData(false)
    val confirmPasswordValid = MutableLiveData(false)
    /**
     * Null until set; the check behind newPasswordFormValid passes only on true, so null and false
     * both block it.
     */
    val submitted = MutableLiveData<Boolean?>(null)
    val canSubmit = MediatorLiveData<Boolean>()
    val newPasswordFormValid = MediatorLiveData<Boolean>()

    /**
     * Mediators call these lambdas only while they have an active observer, so both flags stay
     * unset until observed.
     */
    init {
        canSubmit.addSource(newPassword) { updateNewPasswordFormValid(canSubmit, this) }
        canSubmit.addSource(newPasswordValid) { updateNewPasswordFormValid(canSubmit, this) }
        canSubmit.addSource(confirmPassword) { updateNewPasswordFormValid(canSubmit, this) }
        canSubmit.addSource(confirmPasswordValid) { updateNewPasswordFormValid(canSubmit, this) }
        newPasswordFormValid.addSource(currentPassword) { updateCanSubmit(newPasswordFormValid, this) }
        newPasswordFormValid.addSource(currentPasswordValid) { updateCanSubmit(newPasswordFormValid, this) }
        newPasswordFormValid.addSource(newPassword) { updateCanSubmit(newPasswordFormValid, this) }
        newPasswordFormValid.addSource(newPasswordValid) { updateCanSubmit(newPasswordFormValid, this) }
        newPasswordFormValid.addSource(confirmPassword) { updateCanSubmit(newPasswordFormValid, this) }
        newPasswordFormValid.addSource(confirmPasswordValid) { updateCanSubmit(newPasswordFormValid, this) }
        newPasswordFormValid.addSource(submitted) { updateCanSubmit(newPasswordFormValid, this) }
    }

    /**
     * postValue delivers on the main thread later, so reading canSubmit right after a field change
     * can give the old value. Example: new "abc" valid, confirm "" → false.
     */
    private fun updateNewPasswordFormValid(canSubmit: MediatorLiveData<Boolean>, model: ChangePasswordViewModel) = canSubmit.postValue(
        model.newPassword.value.isNotNullOrEmpty() &&
                model.newPasswordValid.value == true &&
                model.confirmPassword.value.isNotNullOrEmpty() &&
                model.confirmPasswordValid.value == true
    )

    /**
     * Example: all fields filled and valid but submitted still null → false.
     */
    private fun updateCanSubmit(
        canSubmit: MediatorLiveData<Boolean>,
        model: ChangePasswordViewModel
    ) = canSubmit.postValue(
        model.currentPassword.value.isNotNullOrEmpty() &&
                model.currentPasswordValid.value == true &&
                model.newPassword.value.isNotNullOrEmpty() &&
                model.newPasswordValid.value == true &&
                model.confirmPassword.value.isNotNullOrEmpty() &&
                model.confirmPasswordValid.value == true &&
                model.submitted.value == true
    )

    override fun resetState() {
        mutableState2.value = ApiResult.ResponseState(LoadState.EMPTY)
    }
}
