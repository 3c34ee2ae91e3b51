package app.injection

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.ConfirmationDialogBinding
import app.di.ParentSessionViewModel
import app.extensions.setOnClick as setClickAction
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Asks the user to type the delete label before the account is deleted. Opened from My Account.
 */
@AndroidEntryPoint
class DeleteAccountConfirmDialog : InjectableCouponFragment<ConfirmationDialogBinding>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    /**
     * Shared with the host activity, which also watches the deletion.
     */
    val accountViewModel = activityViewModels<AccountViewModel>()

    override fun initViews() {
        val binding = requireNotNull(binding)
        binding.titleText.text = getString(R.string.lbl_delete_account)
        binding.errorIcon.setImageResource(R.drawable.ic_delete)
        binding.loadingButton.text = getString(R.string.lbl_delete)
        binding.actionButton.text = getString(R.string.lbl_cancel)
        binding.inputField.setLabel(getString(R.string.lbl_confirm_to_delete))
        // The confirm button is enabled only while the field holds the delete label.
        binding.inputField.editText.addTextChangedListener(DeleteAccountConfirmTextWatcher(this))
        binding.loadingButton.isEnabled = false
        binding.loadingButton.setClickAction(DeleteAccountConfirmClickListener(this))
        binding.actionButton.setOnClickListener {
            analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.DeleteAccountCancel)
            dismiss()
        }
        lifecycleScope.launch {
            DeleteAccountObserverJob(this@DeleteAccountConfirmDialog).observeState()
        }
    }

    fun dismissOnError() {
        dismiss()
    }
}
