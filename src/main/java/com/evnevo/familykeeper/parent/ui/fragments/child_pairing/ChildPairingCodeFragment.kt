/*
 * Shows the pairing code for one child whose id and name come from the fragment arguments, and
 * hands the screen's buttons and back press to helper objects that take this fragment. initViews
 * rejects an empty id by finishing the activity. Otherwise it binds the activity-scoped
 * GeneratePairingCodeViewModel, resets it, requests a code and starts two observers tied to the
 * STARTED state. The host activity becomes the listener on attach if it implements
 * PairingListener, and handlers such as CloseButtonHandler reach onFinish through it. The
 * impression is logged to both AnalyticsHub and Smartlook.
 */
package com.evnevo.familykeeper.parent.ui.fragments.child_pairing

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.databinding.PairingCodeBindingImpl as FragmentChildPairingCodeBinding
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import experiment.ABTestRepository
import app.extensions.SnackbarUtils
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setClickListener
import javax.inject.Inject
import app.logging.Logger2
import app.parent.pairing.ContinueClickListener
import app.parent.pairing.EnableCodeObserverCoroutine
import app.parent.pairing.GenerateCodeClickListener
import app.parent.pairing.PairCodeStateCoroutine
import pairing.PairingBaseFragment
import app.parent.pairing.ShareCodeClickListener
import app.state2.LocationUiState
import app.analytics.AnalyticsHub

@AndroidEntryPoint
class ChildPairingCodeFragment :
    PairingBaseFragment<FragmentChildPairingCodeBinding>(FragmentChildPairingCodeBinding::inflate) {
    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var abTestManager: ABTestRepository
    /**
     * Set in onAttach only when the host implements PairingListener and cleared in onDetach, so
     * callers use safe calls and do nothing while it is null.
     */
    var listener: PairingListener? = null

    var pairingCode: String? = null

    /**
     * Scoped to the hosting activity, so state survives this fragment's view and is shared with
     * other activityViewModels callers in that activity.
     */
    val viewModel: GeneratePairingCodeViewModel by activityViewModels()
    var childId: String = ""
    var childName: String = ""

    override fun initViews() {
        arguments?.let {
            childId = it.getString("ChildId").orEmpty()
            childName =
                it.getString("ChildName").orEmpty()
        }
        // A missing ChildId becomes "" through orEmpty, so the screen logs an error, shows a
        // snackbar and finishes the host; the return keeps a code from being requested for an
        // empty id.
        if (childId.isEmpty()) {
            Logger2.logError("Child ID required", "CHILD_PAIR_PROCESS")
            SnackbarUtils.show(
                this@ChildPairingCodeFragment,
                getString(R.string.err_no_child),
                type = LocationUiState.ERROR
            )
            activity?.finish()
            return
        }

        binding.viewModel = viewModel
        viewModel.currentChildName.value = childName

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, PairingBackPressCallback(this)
        )

        binding.ivCross.setClickListener(CloseButtonHandler(this))
        binding.tvRegeneratePairingCode.setClickListener(GenerateCodeClickListener(this))
        binding.btnShareDownloadLink.setClickListener(ShareCodeClickListener(this))
        binding.btnBack.setClickListener(ContinueClickListener(this))

        // The activity-scoped view model is reset before the request for this child is made.
        viewModel.resetFlow()
        viewModel.requestPairingCode(childId)

        // Each observer collects only while the fragment is at least STARTED and is relaunched
        // when it returns to that state.
        launchRepeatOnLifecycle(this@ChildPairingCodeFragment, Lifecycle.State.STARTED) { EnableCodeObserverCoroutine(this@ChildPairingCodeFragment).observe() }
        launchRepeatOnLifecycle(this@ChildPairingCodeFragment, Lifecycle.State.STARTED) { PairCodeStateCoroutine(this@ChildPairingCodeFragment).observe() }

        analytics.logEventWithData(EventType.ImpressionEvent, TrackedEvent.AddChildPair)
        // Mirrors the same impression to Smartlook, with the event type and event name as string
        // properties.
        Smartlook.instance.trackEvent(
            TrackedEvent.AddChildPair.name, Properties()
                .putString("eventname", EventType.ImpressionEvent.name)
                .putString("type", TrackedEvent.AddChildPair.name)
        )
    }

    interface PairingListener {
        fun onFinish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PairingListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val defaultValue = 0
    }
}
