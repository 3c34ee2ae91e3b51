/*
 * Tests the actions My account offers on its own. myAccount signs a parent up on the server, and
 * can also post an active subscription whose vendor has a cancel URL. It then fills the prefs and
 * opens the screen, polling until the screen sees the subscription as active. The family is
 * cleared before each test, and the locale goes back to English after each. One test picks Hebrew
 * and checks that home restarts in it. Another types the confirmation and expects the vendor's
 * cancel page to open. A third deletes the account and expects Welcome, and the last expects an
 * active subscription to block deletion.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.core.LanguageSetup
import app.injection.CancelSubscriptionFragment
import app.injection.DeleteAccountConfirmDialog
import app.injection.ScreenViewFragment
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
import language.LanguageDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale
import testing.WithBackend
import testing.nextScreen
import testing.tap

/** My account's own actions: the app language (home then in Hebrew), cancelling the subscription at its vendor, deleting the account. */
@RunWith(RobolectricTestRunner::class)
class MyAccountSettingsTest : WithBackend() {
    /**
     * Read through a getter so it always names the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    /** A signed-in parent; with [vendorCancelUrl], the service reports an active subscription sold by that vendor. */
    private fun myAccount(vendorCancelUrl: String? = null): MyAccountActivity {
        // Signs a parent up on the server, then posts a subscription only when a vendor cancel URL
        // is given.
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        if (vendorCancelUrl != null) {
            // Expiry 30 days ahead in milliseconds: 30 × 86,400,000 = 2,592,000,000, which is
            // beyond Int's maximum of 2,147,483,647, hence the Long literal 30L.
            val expires = System.currentTimeMillis() + 30L * 86_400_000
            post("_service/subscription", """{"order_id":"GPA.1","subscribed_plan":"monthly","vendor":{"label":"Store","cancelUrl":"$vendorCancelUrl"},
                "features":[1,2,3],"type":1,"period":1,"expires_at":$expires,"status":1,"currency":"USD"}""")
        }
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
        val screen = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        // Returns at once when no subscription is expected, or as soon as the screen reports it
        // active, after at most 300 rounds of about 10 ms.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vendorCancelUrl == null || screen.userStateManager.isSubscriptionActive()) return screen
            Thread.sleep(10)
        }
        // Returns the screen even if the subscription never showed as active; the caller's
        // assertions then fail.
        return screen
    }

    /**
     * Clears the family while holding the store's monitor, so the clear cannot interleave with
     * other code that synchronizes on the store.
     */
    @Before
    fun freshFamily() = synchronized(server.store) { server.store.clearFamily() }

    @After
    fun englishAgain() {
        // The language choice changes the default locale and LanguageSetup, so both go back to
        // English and later tests start in English.
        Locale.setDefault(Locale.ENGLISH)
        LanguageSetup.language = "en"
    }

    @Test
    fun choosingHebrewStoresItAndRestartsHome() {
        val screen = myAccount()
        // The language row opens a dialog tagged LanguageDialog once the looper has run.
        tap(screen.binding.cvLanguage)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("LanguageDialog") as LanguageDialogFragment
        tap(picker.binding!!.hebrewText)
        val next = nextScreen(screen)!!
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Home is restarted with FLAG_ACTIVITY_CLEAR_TASK, checked through its bit in the flags.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The choice is also kept in prefs under LanguageSelected.
        assertEquals("he", app.prefs.getString("LanguageSelected"))
        // Home, restarted, is in Hebrew.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The restarted home's kids menu item must carry its Hebrew title.
        assertEquals("הילדים שלי", home.binding.navView.menu.findItem(R.id.nav_kids).title.toString())
    }

    @Test
    fun theTypedConfirmationOpensTheVendorsCancelPage() {
        val screen = myAccount(vendorCancelUrl = "https://vendor.example/cancel")
        tap(screen.binding.btnCancelSubscription)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails when there is no cancel dialog or more than one.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<CancelSubscriptionFragment>().single()
        // The question is the dialog's title.
        assertEquals(app.getString(R.string.msg_cancel_subscription), dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Typing the lbl_cancel text is what enables the button checked next.
        dialog.binding!!.inputField.editText.setText(app.getString(R.string.lbl_cancel))
        assertTrue(dialog.binding!!.loadingButton.isEnabled)
        tap(dialog.binding!!.loadingButton)
        val next = nextScreen(screen)
        // The vendor's page opens as an ACTION_VIEW intent whose data is the cancel URL.
        assertEquals(Intent.ACTION_VIEW, next?.action)
        assertEquals("https://vendor.example/cancel", next?.dataString)
    }

    @Test
    fun deletingTheAccountDropsTheFamilyClearsThePrefsAndOpensWelcome() {
        val screen = myAccount()
        // An FCM token is stored before deletion so the test can check that it survives the prefs
        // being cleared.
        app.prefs.putString("FCMToken", "fcm-1")
        tap(screen.binding.btnClickHere)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DeleteAccountConfirmDialog>().single()
        // The delete needs the lbl_delete text typed, as cancelling needs its own word.
        dialog.binding!!.inputField.editText.setText(app.getString(R.string.lbl_delete))
        tap(dialog.binding!!.loadingButton)
        var next: Intent? = null
        // Moves the clock 100 ms per round, for up to 300 rounds, so the snackbar can time out and
        // start Welcome.
        for (i in 0 until 300) {
            // The success snackbar leads on to Welcome when it goes away.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Started activities other than Welcome are skipped.
            next = shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == WelcomeActivity::class.java.name }
            if (next != null) break
            Thread.sleep(10)
        }
        assertNotNull(next)
        // The server no longer holds a parent.
        assertNull(server.store.parent)
        // The access token is cleared, but the FCM token and the shown-intro flag are kept.
        assertEquals("", app.prefs.getString("AccessToken"))
        assertEquals("fcm-1", app.prefs.getString("FCMToken"))
        assertTrue(app.prefs.getBoolean("IsIntroShown", false))
    }

    @Test
    fun anActiveSubscriptionBlocksDeletion() {
        // With an active subscription, the delete button must not reach the confirmation dialog.
        val screen = myAccount(vendorCancelUrl = "https://vendor.example/cancel")
        tap(screen.binding.btnClickHere)
        shadowOf(Looper.getMainLooper()).idle()
        // A ScreenViewFragment is shown instead, no delete dialog appears, and the parent stays on
        // the server.
        assertTrue(screen.supportFragmentManager.fragments.any { it is ScreenViewFragment })
        assertTrue(screen.supportFragmentManager.fragments.none { it is DeleteAccountConfirmDialog })
        assertNotNull(server.store.parent)
    }
}
