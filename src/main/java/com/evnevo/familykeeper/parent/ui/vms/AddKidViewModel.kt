/*
 * Hilt view model behind the add-kid form: it keeps the fields in LiveData, derives formValid from
 * the name and child-id fields, and runs SetChildPhotoTask on viewModelScope.
 */
package com.evnevo.familykeeper.parent.ui.vms

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.responses.AddKidResponse
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import app.common.StateViewModel
import app.parent.coroutines.SetChildPhotoTask
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.isNotNullOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow as MutableLiveState
import app.parent.repos.KeyRepository
import app.parent.repos.KidsRepository
import app.state2.LoadState

@HiltViewModel
class AddKidViewModel @Inject constructor(
    val kidRepository: KidsRepository,
    val accountRepository: KeyRepository
) : StateViewModel<AddKidResponse>() {
    /**
     * Starts in LOADING, unlike the INITIALIZE start used in AccountViewModel; addKidState is this
     * same instance.
     */
    val loadingState = MutableLiveState<ApiResult<AddKidResponse>>(ApiResult.ResponseState(LoadState.LOADING))
    val addKidState: MutableLiveState<ApiResult<AddKidResponse>> = loadingState
    val nameInputValue = MutableLiveData("")
    val nameInput: MutableLiveData<String> = nameInputValue
    val childIdInputValue = MutableLiveData("")
    val childIdInput: MutableLiveData<String> = childIdInputValue
     /**
      * Email and photo start null and are not sources of formValid, so they never change it.
      */
     val emailInputValue = MutableLiveData<String>()
    val emailInput: MutableLiveData<String> = emailInputValue
    val photoInputValue = MutableLiveData<Uri?>()
    val photoInput: MutableLiveData<Uri?> = photoInputValue
     /**
      * Recomputed while observed whenever name or child id changes: name "Ann" with child id ""
      * gives false, and both non-empty gives true.
      */
     val formValid = MediatorLiveData<Boolean>().apply {
        addSource(childIdInput) { updateFormValid() }
         addSource(nameInput){updateFormValid()}
    }
    private fun MediatorLiveData<Boolean>.updateFormValid() {
        value = nameInput.value.isNotNullOrEmpty() &&
                childIdInput.value.isNotNullOrEmpty()}

    /**
     * Launched on viewModelScope, so the photo task is cancelled when the view model is cleared.
     */
    fun addKid(activity: AddKidActivity, child_id: String, bitmap: Drawable ){
        viewModelScope.launch { SetChildPhotoTask(this@AddKidViewModel, child_id, bitmap, activity).run() }
    }
 }
