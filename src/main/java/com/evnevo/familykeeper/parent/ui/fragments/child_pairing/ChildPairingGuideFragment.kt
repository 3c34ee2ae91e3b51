/*
 * Shows the intro step of child pairing and passes control onward through its button. initViews
 * inserts the emphasis string, colored with the primary color, into the heading message. It then
 * reads ChildId and ChildName from the arguments and logs an impression with the child name and
 * the A/B assignments for the child-connect-guide scope. Finally it registers a back-press
 * callback tied to the view lifecycle and hands the button click to SwitchClickListener.
 */
package com.evnevo.familykeeper.parent.ui.fragments.child_pairing

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.databinding.ChildPairingIntroBinding as FragmentChildPairingGuideBinding
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import experiment.ABTestRepository
import app.extensions.colorize
import app.extensions.fillPlaceholders
import javax.inject.Inject
import app.ui.listeners.SwitchClickListener
import app.parent.pairing.BackPressCallback
import pairing.PairingBaseFragment
import app.analytics.AnalyticsHub

@AndroidEntryPoint
class ChildPairingGuideFragment :
    PairingBaseFragment<FragmentChildPairingGuideBinding>(FragmentChildPairingGuideBinding::inflate) {

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var abTestManager: ABTestRepository
    var childId: String = ""
    var childName: String = ""
    private val viewModel: GeneratePairingCodeViewModel by activityViewModels()

    override fun initViews() {
        // Runs only when a context is present, since getColor needs one.
        context?.let {
            val head = getString(R.string.lbl_pairing_steps_msg)
            val emphasis = getString(R.string.lbl_two_steps_away)
            binding.messageText.text =
                head.fillPlaceholders(emphasis.colorize(ContextCompat.getColor(it, R.color.color_primary)))
        }

        // Missing arguments leave both fields empty; nothing in this screen rejects an empty id.
        arguments?.let {
            childId = it.getString("ChildId").orEmpty()
            childName = it.getString("ChildName").orEmpty()
        }
        analytics.logEvent(
            EventType.ImpressionEvent,
            eventType = TrackedEvent.AddChildGuide,
            data = childName,
            tracks = abTestManager.toMap(ABTestRepository.TestScope.ChildConnectGuideScope)
        )

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, BackPressCallback()
        )

        binding.loadingButton.setOnClickListener(SwitchClickListener(this, 8))
    }

    companion object {
        const val defaultValue = 0
    }
}
