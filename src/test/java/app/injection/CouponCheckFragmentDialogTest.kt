/*
 * Drives the paywall's coupon dialog against the test backend. applyCoupon signs up a parent,
 * registers the SPRING coupon's two products, opens SubscriptionsActivity, and brings up the
 * dialog by pushing a Restored event into the plans fragment's offers flow. It then types the code
 * and taps apply. Each test polls up to 300 rounds, 10 ms apart (about 3 seconds), draining the
 * main looper each round. A known code must make the dialog leave the plans fragment's child
 * manager, and an unknown one must show the error text. Returning both fragments lets tests check
 * either side.
 */
package app.injection

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ixvirix.PlanScreenEvent
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.tap

/** The paywall's coupon dialog checks the typed code with the service: a known coupon is taken, an unknown one refused. */
@RunWith(RobolectricTestRunner::class)
class CouponCheckFragmentDialogTest : WithBackend() {
    /** Opens the paywall, opens its coupon dialog as the coupon link does, types [code] and applies it. */
    private fun applyCoupon(code: String): Pair<SubscriptionsFragment, CouponCheckFragmentDialog> {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        // Only SPRING is registered, so any other typed code, such as NOPE, has no coupon behind
        // it.
        post("_service/coupon/SPRING", """{"productList":[{"productId":"plan_monthly_spring","offerTag":"spring","period":"MONTHLY"},
            {"productId":"plan_yearly_spring","offerTag":"spring","period":"YEARLY"}]}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        // Stored before the activity is built, so the paywall starts with a signed-in parent.
        app.prefs.putString("AccessToken", "id-token")
        val paywall = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val plans = paywall.supportFragmentManager.fragments.filterIsInstance<SubscriptionsFragment>().single()
        // The first idle lets the fragment finish starting before the event is pushed. The second
        // lets the Restored event be handled, which is what puts the dialog under the child
        // fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        plans.viewModel.offersFlow.value = PlanScreenEvent.Restored
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment has this tag, which fails the test at the point the
        // dialog should have appeared.
        val dialog = plans.childFragmentManager.findFragmentByTag("CouponCheckFragmentDialog") as CouponCheckFragmentDialog
        dialog.binding!!.etCoupon.editText.setText(code)
        tap(dialog.binding!!.btnApply)
        return plans to dialog
    }

    @Test
    fun aKnownCouponIsTakenAndTheDialogCloses() {
        val (plans, _) = applyCoupon("SPRING")
        // The coupon check answers asynchronously, so the loop alternates draining the looper with
        // short real sleeps and stops as soon as the dialog is gone.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (plans.childFragmentManager.findFragmentByTag("CouponCheckFragmentDialog") == null) break
            Thread.sleep(10)
        }
        // Catches the case where all 300 rounds ran out with the dialog still attached.
        assertEquals(null, plans.childFragmentManager.findFragmentByTag("CouponCheckFragmentDialog"))
    }

    @Test
    fun anUnknownCouponIsRefused() {
        val (plans, dialog) = applyCoupon("NOPE")
        val error = dialog.binding!!.etCoupon.findViewById<TextView>(R.id.tvError)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (error.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(dialog.getString(R.string.lbl_invalid_coupon), error.text.toString())
        // An identity check: the same dialog instance is still attached, not a fresh one.
        assertTrue(plans.childFragmentManager.findFragmentByTag("CouponCheckFragmentDialog") === dialog)
    }
}
