package app.kids.ui

import android.content.Context
import app.analytics.AnalyticsHub
import app.databinding.CrossOsEmailBinding
import app.extensions.setOnClick
import javax.inject.Inject

/**
 * Shown by ChildPairingActivity when the child's device refused the key because it runs another
 * system ("cross_os"). Its button asks for a new code for the child in "ChildId", its close icon
 * cancels; both go to the host activity's Listener.
 */
class ChildPairingFragment : Hilt_ChildPairingFragment<CrossOsEmailBinding>() {

    interface Listener {
        fun onPairingCodeReady(childId: String)
        fun onPairingCancelled()
    }

    @Inject
    lateinit var analytics: AnalyticsHub

    var pairingListener: Listener? = null

    var childId: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context here is Hilt's wrapper, so the host is taken from the activity.
        pairingListener = activity as? Listener
    }

    override fun initViews() {
        childId = arguments?.getString("ChildId").orEmpty()
        val binding = requireNotNull(binding)
        binding.btnIcon.setOnClick(PairingConfirmClick(this))
        binding.ivIcon.setOnClick(DismissCloseClick(this))
    }

    override fun onDetach() {
        super.onDetach()
        pairingListener = null
    }

    companion object
}
