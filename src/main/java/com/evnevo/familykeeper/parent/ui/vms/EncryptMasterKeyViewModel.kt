/*
 * Keeps the form state for entering and confirming a master key and derives three button flags
 * from it. Each key text and its validity flag is a MutableLiveData, and MediatorLiveData sources
 * recompute canSubmit, canReset and canSave whenever one of those inputs changes. The three flags
 * differ only in how many inputs they require, with canSubmit the strictest. Progress is a
 * separate StateFlow that starts at IdleState.
 */
package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.auth.UpdateKeyUtils
import app.common.StateViewModel
import app.core.SharedPreferencesStore
import app.extensions.isNotNullOrEmpty
import app.parent.repos.KeyRepository
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow as MutableLiveState

class EncryptMasterKeyViewModel @Inject constructor(
    val prefs: SharedPreferencesStore,
    val updateKeyUtils: UpdateKeyUtils,
    val keyManager: KeyRepository
) : StateViewModel<DoneResponse>() {

    sealed class State {
        object LoadingState : State()
        object SuccessState : State()
        object ErrorState : State()
        object IdleState : State()
    }

    /**
     * statusView is the same flow object as status, so anything holding it can also write the
     * state.
     */
    val status = MutableLiveState<State>(State.IdleState)
    val statusView: MutableLiveState<State> = status

    val masterKey = MutableLiveData("")
    val masterKeyView: MutableLiveData<String> = masterKey

    val masterKeyValid = MutableLiveData(false)
    val masterKeyValidView: MutableLiveData<Boolean> = masterKeyValid

    val confirmKey = MutableLiveData("")
    val confirmKeyView: MutableLiveData<String> = confirmKey

    val confirmKeyValid = MutableLiveData(false)
    val confirmKeyValidView: MutableLiveData<Boolean> = confirmKeyValid

    /**
     * Whether the two passwords match. Null, while either is empty, counts as no match, so submit
     * stays disabled until this is explicitly true.
     */
    val passwordsMatch = MutableLiveData<Boolean?>(null)


    /**
     * Each mediator holds no value until one of its sources emits, and LiveData only forwards
     * source changes while the mediator has an active observer.
     */
    val canSubmit: MediatorLiveData<Boolean> = MediatorLiveData()
    val canReset: MediatorLiveData<Boolean> = MediatorLiveData()
    val canSave: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Every callback recomputes from all current values rather than just the changed one, so the
     * order in which the sources fire does not matter.
     */
    init {

        canSubmit.addSource(masterKeyView) { updateSubmitEnabled(canSubmit, this)}
        canSubmit.addSource(masterKeyValidView) { updateSubmitEnabled(canSubmit, this) }

        canSubmit.addSource(confirmKeyView) { updateSubmitEnabled(canSubmit, this) }
        canSubmit.addSource(confirmKeyValidView) { updateSubmitEnabled(canSubmit,this) }

        canSubmit.addSource(passwordsMatch) { updateSubmitEnabled(canSubmit, this) }

        canReset.addSource(masterKeyView) { updateResetEnabled(canReset, this) }
        canReset.addSource(masterKeyValidView) { updateResetEnabled(canReset, this) }

        canSave.addSource(masterKeyView) { updateSaveEnabled(canSave, this) }
        canSave.addSource(masterKeyValidView) { updateSaveEnabled(canSave, this) }

        canSave.addSource(confirmKeyView) { updateSaveEnabled(canSave, this) }
        canSave.addSource(confirmKeyValidView) { updateSaveEnabled(canSave, this) }

    }

    // Enabled only when both keys are filled in and valid and the terms were accepted
    private fun updateSubmitEnabled(liveData: MediatorLiveData<Boolean>, vm: EncryptMasterKeyViewModel){
        // passwordsMatch must be exactly true. With both keys "abc" and both valid, a null
        // passwordsMatch still gives false.
        liveData.value = vm.masterKey.value.isNotNullOrEmpty()
                && vm.masterKeyValid.value == true
                && vm.confirmKey.value.isNotNullOrEmpty()
                && vm.confirmKeyValid.value == true
                && vm.passwordsMatch.value == true
    }

    private fun updateResetEnabled(liveData: MediatorLiveData<Boolean>, vm: EncryptMasterKeyViewModel){
        // Only the master key counts here, so reset can be enabled while the confirm field is
        // still empty.
        liveData.value = vm.masterKey.value.isNotNullOrEmpty() && vm.masterKeyValid.value == true
    }
    private fun updateSaveEnabled(liveData: MediatorLiveData<Boolean>, vm: EncryptMasterKeyViewModel){
        // This is the same check as submit minus passwordsMatch, which is also not a source of
        // canSave. Keys "abc" and "abd", both valid, give canSave true even when the passwords do
        // not match.
        liveData.value = vm.masterKey.value.isNotNullOrEmpty() && vm.masterKeyValid.value == true &&
                vm.confirmKey.value.isNotNullOrEmpty() && vm.confirmKeyValid.value == true

    }
}
