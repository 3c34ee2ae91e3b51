/*
 * Signs a parent up with the test backend, stores a token and two configured plans in preferences,
 * then builds the subscriptions screen and polls the main looper until its plans fragment shows
 * the error view. It then checks that the error text is not blank, that the plan container stays
 * hidden, that the user state reports no active subscription, and that no subscription was saved
 * in preferences.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import android.view.View
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend

/** The paywall asks the store for the configured plans; with no store under Robolectric it offers none and the gate stays closed. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest : WithBackend() {
    @Test
    fun withoutTheStoreThePaywallShowsItsErrorAndNoPurchase() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putString("AccessToken", "id-token")
        // The plan ids the remote config names: a monthly and a yearly subscription.
        app.prefs.putString("IxviRixItems", """{"items":[{"productId":"plan_monthly","offerTag":"intro","period":"MONTHLY"},
            {"productId":"plan_yearly","offerTag":"intro","period":"YEARLY"}]}""")

        val paywall = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val plans = paywall.supportFragmentManager.fragments.filterIsInstance<SubscriptionsFragment>().single()
        // Polls for up to 300 rounds, sleeping 10 ms between them. Each round first runs the work
        // posted to the main looper, so results that other threads post back get handled before
        // the check.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (plans.binding.tvError.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        // Asserted again after the loop, because the loop also ends quietly after 300 rounds when
        // the error never shows.
        assertEquals(View.VISIBLE, plans.binding.tvError.visibility)
        assertFalse(plans.binding.tvError.text.isBlank())
        assertEquals(View.GONE, plans.binding.clContainer.visibility)
        assertFalse(plans.viewModel.userStateManager.isSubscriptionActive())
        assertEquals("", app.prefs.getString("UserSubscription"))
    }
}
