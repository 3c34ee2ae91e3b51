/*
 * Runs the coupon entry dialog: the user types a code, and tapping apply logs the click and starts
 * CheckCouponCodeTask against the activity-scoped SubscriptionsViewModel. The dialog then collects
 * that model's detailsFlowRef and updates its views from each state. A Loaded state shows the
 * invalid-coupon error on the field, Empty shows the button spinner, and any other state hides the
 * spinner. The keyboard action and text changes go to KeyboardDismissHandler and
 * ButtonEnablingWatcher.
 */
package app.injection

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.isNotNullOrEmpty
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setOnSingleClick
import app.parent.coroutines.CheckCouponCodeTask
import app.ixvirix.PlanLoadState
import app.databinding.CouponBinding
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponCheckFragmentDialog : CouponCheckDialogFragment<CouponBinding>() {

    /**
     * Taken from the host activity, so the task started here and the collector below work on the
     * same instance.
     */
    val viewModel: SubscriptionsViewModel by activityViewModels()

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun initViews() {
        val binding = requireNotNull(binding)
        analytics.logEventWithData(EventType.ImpressionEvent, TrackedEvent.ActivateCouponPopup)
        binding.apply {
            etCoupon.apply {
                // The handler's result is ignored; returning true marks every editor action as
                // consumed.
                editText.setOnEditorActionListener { view, actionId, event ->
                    KeyboardDismissHandler(this@CouponCheckFragmentDialog)(view, actionId, event)
                    true
                }
                editText.addTextChangedListener(
                    ButtonEnablingWatcher(this@CouponCheckFragmentDialog)
                )
            }
            btnApply.setOnSingleClick {
                applyCoupon()
            }
            ivXBtn.setOnSingleClick {
                analytics.logEventWithData(EventType.CouponAppliedEvent, TrackedEvent.Cancel)
                dismiss()
            }
        }

        // Each emission picks one of the three view updates below, so later states replace the
        // effect of earlier ones.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.detailsFlowRef.collect { detail ->
                when (detail) {
                    is PlanLoadState.Loaded -> {
                        binding.etCoupon.showError(
                            getString(R.string.lbl_invalid_coupon),
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_error
                            )
                        )
                    }
                    is PlanLoadState.Empty -> {
                        binding.btnApply.showLoading(null)
                    }
                    else -> {
                        binding.btnApply.hideLoading()
                    }
                }
            }
        }
        // Posting delays the focus request until after the current UI message, when the views have
        // been laid out.
        binding.btnApply.post {
            binding.etCoupon.editText.requestFocus()
        }
    }

    private fun applyCoupon() {
        val couponCode = requireNotNull(binding).etCoupon.value
        // A null or empty code does nothing: no analytics event and no task.
        if (couponCode.isNotNullOrEmpty()) {
            analytics.logEvent(
                EventType.ClickEvent,
                TrackedEvent.ActivateCouponApply,
                couponCode
            )
            // Runs in the view model's scope rather than the dialog's, so the check keeps going if
            // the dialog is dismissed first.
            viewModel.viewModelScope.launch {
                CheckCouponCodeTask(viewModel, couponCode).run()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Lets code outside the class trigger the private applyCoupon on a given dialog.
         */
        fun applyCoupon(fragment: CouponCheckFragmentDialog) = fragment.applyCoupon()
    }
}
