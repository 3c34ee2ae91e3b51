/*
 * Drives the home screen through Robolectric against a test backend. signIn creates an account
 * with one child and stores the prefs of a signed-in parent. opened then launches MainActivity
 * with a link's extras and returns the first screen it starts. Each test checks that screen's
 * class or an extra it carries.
 */
package app.di

import android.content.Intent
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import testing.nextScreen

/** Deep links in the home screen's extras open the screen they name. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlerTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Before
    fun signIn() {
        // The backend gets an account and a child but no subscription, which the plan-picker test
        // relies on.
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        post("parent/child", """{"nickname":"Dana","birthday":"2015"}""")
        // These prefs are written before any activity is built, so MainActivity finds them when it
        // starts.
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
    }

    /** The screen that the home screen opens for a link, past the system's permission request (no component). */
    private fun opened(link: String): Intent? {
        val intent = Intent(app, MainActivity::class.java).putExtras(DeeplinkHandler.buildDeeplinkBundle(link))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var next = nextScreen(main, 1000)
        // Intents without a component, such as the permission request, are skipped. Each attempt
        // calls nextScreen with 1000, and a null result ends the loop.
        while (next != null && next.component == null) next = nextScreen(main, 1000)
        return next
    }

    @Test
    fun aSupportLinkOpensTheSupportForm() {
        assertEquals(SupportActivity::class.java.name, opened("https://app.example/parent/support_form")?.component?.className)
    }

    @Test
    fun aPlanLinkOpensThePlansWithoutASubscription() {
        assertEquals(SubscriptionsActivity::class.java.name, opened("https://app.example/parent/plan_picker?source=push")?.component?.className)
    }

    @Test
    fun aPlanLinksEventDataReachesThePlansWithItsSource() {
        // The link's event_data and source arrive joined into one extra, event data first:
        // "campaign,push".
        assertEquals("campaign,push", opened("https://app.example/parent/plan_picker?source=push&event_data=campaign")?.getStringExtra("event_data"))
    }
}
