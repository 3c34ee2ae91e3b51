/*
 * Sets up a confirmation dialog whose texts, icon and input label all come from string and
 * drawable resources. The confirm button is switched on and off by ConfirmTextWatcher as the user
 * types. Clicks on it go to ConfirmCancelClickHandler. The second button just dismisses. Both
 * helpers take this fragment and reach back into its binding and its view model, so initViews must
 * run while the binding exists.
 */
package app.injection

import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsHub
import app.databinding.ConfirmationDialogBinding
import app.extensions.setOnClick as setClickAction
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CancelSubscriptionFragment : InjectableFragment<ConfirmationDialogBinding>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Scoped to the host activity, so the handler's writes to pairingState reach every other
     * fragment that uses the same activity's AccountViewModel.
     */
    val viewModel: AccountViewModel by activityViewModels()

    override fun initViews() {
        val binding = requireNotNull(binding)
        binding.titleText.text = getString(R.string.msg_cancel_subscription)
        binding.descriptionText.text = getString(R.string.lbl_cancel_subscription)
        binding.errorIcon.setImageResource(R.drawable.ic_cross)
        binding.loadingButton.text = getString(R.string.lbl_confirm)
        binding.actionButton.text = getString(R.string.lbl_cancel)
        binding.inputField.setLabel(getString(R.string.lbl_confirm_to_cancel))
        // The confirm button is not set here; its state changes only when the watcher's
        // afterTextChanged first fires.
        binding.inputField.editText.addTextChangedListener(ConfirmTextWatcher(this))

        // setClickAction is the import alias of app.extensions.setOnClick, which takes a (View) ->
        // Unit handler.
        binding.loadingButton.setClickAction(ConfirmCancelClickHandler(this))

        binding.actionButton.setOnClickListener {
            dismiss()
        }

    }

    companion object
}
