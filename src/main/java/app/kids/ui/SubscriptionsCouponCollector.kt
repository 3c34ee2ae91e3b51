/*
 * Reacts to plan screen events by showing the coupon check dialog after a restore and dismissing
 * it after a purchase. Other events are ignored.
 */
package app.kids.ui

import androidx.fragment.app.DialogFragment
import app.injection.CouponCheckFragmentDialog
import app.ixvirix.PlanScreenEvent
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsCouponCollector<T>(private val fragment: SubscriptionsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as PlanScreenEvent
        if (event is PlanScreenEvent.Restored) {
            // The tag must match the one looked up on Purchased, or that branch never finds the
            // dialog to dismiss it.
            CouponCheckFragmentDialog().show(
                fragment.childFragmentManager,
                "CouponCheckFragmentDialog",
            )
        } else if (event is PlanScreenEvent.Purchased) {
            // Dismiss the coupon check dialog if it is currently shown
            val existing =
                fragment.childFragmentManager
                    .findFragmentByTag("CouponCheckFragmentDialog")
            (existing as DialogFragment?)?.dismiss()
        }
    }
}
