/*
 * Holds what a pairing-code screen observes: the code, the child name, a countdown text,
 * connect-guide flags set from an A/B test, and a UI state flow. requestPairingCode sets
 * isGenerating to false and passes this view model to PairCodeRequestCoroutine inside
 * viewModelScope, so that coroutine can write its results back into these fields. resetFlow
 * returns PairingFlowManager's shared pairing state to INITIALIZE. Clearing the view model cancels
 * any stored countdown timer.
 */
package com.evnevo.familykeeper.parent.ui.vms

import experiment.ABTestRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filter.ApiResult
import app.common.StateViewModel
import com.evnevo.familykeeper.parent.data.responses.PairCodeResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.di.PairingFlowManager
import app.di.ParentSessionViewModel
import app.parent.coroutines.PairCodeCountdownTimer
import app.parent.coroutines.PairCodeRequestCoroutine
import app.parent.repos.KidsRepository
import app.state2.LoadState

class GeneratePairingCodeViewModel @Inject constructor(
    val pairingRepository: KidsRepository,
    val pairingFlowManager: PairingFlowManager,
    sessionManager: ParentSessionViewModel,
    val abTestManager: ABTestRepository,
) : StateViewModel<PairCodeResponse>() {

    val pairingCode = MutableLiveData("")
    val currentChildName = MutableStateFlow("")
    val timerText = MutableStateFlow("00:00:00")
    /**
     * onCleared cancels whatever timer is stored here, so the timer does not outlive the view
     * model.
     */
    var countDownTimer: PairCodeCountdownTimer? = null
    var isTimerStarted = false

    val flowState = pairingFlowManager.pairingState
    val isGenerating = MutableStateFlow(true)
    val childConnected = MutableLiveData(false)
    val showConnectGuide = MutableLiveData(false)

    var connectGuideShown = false

    sealed class PairingUiState {
        object Loading : PairingUiState()
        object Ready : PairingUiState()
        object Error : PairingUiState()
    }

    val uiState = MutableStateFlow<PairingUiState>(PairingUiState.Ready)
    /**
     * This is the same object as uiState, not a read-only view, so holders of uiStateFlow can also
     * emit into it.
     */
    val uiStateFlow = uiState

    init {
        // Only VARIANT_A ties childConnected to the session. For example, with two children and
        // neither paired, the value is false. Any other variation, or null test info, gives true.
        var blocked = abTestManager.loadTestInfo("ana_ab_child_connect_guide")
        if (blocked?.variationName == "VARIANT_A") {
            childConnected.value = sessionManager.childrenFlow.value.any { it.isPaired }
        } else {
            childConnected.value = true
        }

        // The guide is hidden only for BASE_LINE. Null test info compares unequal to BASE_LINE, so
        // it shows the guide.
        blocked = abTestManager.loadTestInfo("ana_ab_child_connect_guide")
        showConnectGuide.value = blocked?.variationName != "BASE_LINE"
    }

    /**
     * Requests a pairing code for the given child.
     */
    fun requestPairingCode(childId: String) {
        isGenerating.value = false
        viewModelScope.launch {
            PairCodeRequestCoroutine(childId, this@GeneratePairingCodeViewModel).requestPairCode()
        }
    }

    fun resetFlow(){
        pairingFlowManager.mutablePairingState.value =
            ApiResult.ResponseState<Any>(LoadState.INITIALIZE)
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }
}
