/*
 * Runs one coupon attempt through the view model. detailsFlow is set to Loading, then Empty, then
 * Failed once applyCoupon returns, whatever the outcome. A non-null user then emits Purchased and
 * Dismissed on offersFlow and reloads plans with the code, while a null user logs the code and
 * ends on Loaded.
 */
package app.parent.coroutines

import app.logging.Logger2
import app.ixvirix.PlanLoadState
import app.ixvirix.PlanScreenEvent
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel

/**
 * Checks a coupon code and, if it is valid, loads the plans
 * with the coupon applied.
 */
class CheckCouponCodeTask(
    private val viewModel: SubscriptionsViewModel,
    private val couponCode: String
) {
    suspend fun run() {
        viewModel.detailsFlow.value = PlanLoadState.Loading
        viewModel.detailsFlow.value = PlanLoadState.Empty
        val user = viewModel.applyCoupon(couponCode)
        viewModel.detailsFlow.value = PlanLoadState.Failed

        if (user != null) {
            Logger2.log("Coupon applied $couponCode ", "COUPON")
            viewModel.offersFlow.value = PlanScreenEvent.Purchased
            viewModel.offersFlow.value = PlanScreenEvent.Dismissed
            viewModel.loadPlans(user, couponCode)
        } else {
            Logger2.log("Coupon: $couponCode is not valid", "COUPON")
            viewModel.detailsFlow.value = PlanLoadState.Loaded
        }
    }
}
