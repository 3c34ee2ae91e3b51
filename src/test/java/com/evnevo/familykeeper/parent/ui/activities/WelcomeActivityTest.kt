/*
 * Covers the welcome screen that the launcher opens when the backend holds no parent. The tests
 * cover sign-up through Facebook under a remote config variant, Google sign-in, the screen event
 * sent to a tracker, and the QA screen opened by long presses. The sign-in tests hand the welcome
 * screen the result a provider's screen would return, built from the intent that screen was
 * started with. They then check the next screen and the parent record the backend stored. The
 * tracker test points a system property at a local HTTP server and waits for a request body that
 * contains an event name.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.idleUntil
import testing.nextScreen
import testing.remoteConfigDefaults
import testing.tap
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The welcome screen, which the launcher opens when no parent is signed in. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Before
    fun providers() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        server.store.parent = null // each test signs up an account of its own
    }

    /**
     * Called with no pairs after each test, so the experiment value set by one test does not carry
     * into the next.
     */
    @After
    fun noRemoteConfig() = remoteConfigDefaults()

    private fun welcome(): WelcomeActivity {
        app.prefs.putBoolean("IsIntroShown", true)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        return Robolectric.buildActivity(WelcomeActivity::class.java, nextScreen(launch, 500)).setup().get()
    }

    @Test
    fun theSignUpTestsFacebookVariantFromRemoteConfigSignsUpThroughFacebook() {
        // The config puts the user in VARIANT_A of the sign-up experiment, the variant this test
        // expects to offer Facebook sign-up.
        remoteConfigDefaults("ana_ab_signup_login_config" to """{"experiment_test_id":"t-1","variant_info":{"variation_name":"VARIANT_A"}}""")
        val welcome = welcome()
        tap(welcome.findViewById(R.id.btnSignInWithFacebook))
        val facebook = nextScreen(welcome)!!
        assertEquals(FacebookActivity::class.java.name, facebook.component?.className)
        // What Facebook's screen returns: a token for the login it was asked for; the account has no email.
        val request = facebook.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The token carries the application id and permissions taken from the request, so it
        // answers that same login request. The six remaining arguments are left null.
        val token = AccessToken("fb-token", request.applicationId, "fb-1", request.permissions, null, null, null, null, null, null)
        // Delivers the result to the welcome screen as if FacebookActivity had finished with
        // RESULT_OK.
        shadowOf(welcome).receiveResult(facebook, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        assertEquals(KeySyncActivity::class.java.name, nextScreen(welcome)?.component?.className)
        // The parent the backend stored carries the uid of the Firebase user that this sign-in
        // produced.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, server.store.parent?.get("uid")?.asString)
    }

    @Test
    fun googleSignInSignsUpWithTheEmailThatItsIdTokenNames() {
        val welcome = welcome()
        tap(welcome.findViewById(R.id.btnSignInWithGoogle))
        val signIn = nextScreen(welcome)!!
        // What Google's sign-in screen returns: the account with its ID token (a JWT).
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"g-1","email":"dana@example.com"}""".toByteArray())
        val account = GoogleSignInAccount.zaa("g-1", "e30.$claims.sig", "dana@example.com", null, null, null, null, Long.MAX_VALUE / 1000, "g-1", emptySet<Scope>())
        shadowOf(welcome).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Waits until the backend's parent holds the email named in the token's claims.
        assertTrue(idleUntil { server.store.parent?.get("email")?.asString == "dana@example.com" })
    }

    @Test
    fun theScreenIsReportedToTheTracker() {
        val rows = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port, which is read back through
        // tracker.address.port.
        val tracker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Queues each request body and answers 200 with no body (length -1). use closes the
        // exchange afterwards.
        tracker.createContext("/") { e -> e.use { rows.add(it.requestBody.reader().readText()); it.sendResponseHeaders(200, -1) } }
        tracker.start()
        // Set before welcome(), so the screens built there already see the tracker address.
        System.setProperty("tracker.baseUrl", "http://127.0.0.1:${tracker.address.port}/")
        try {
            welcome()
            // poll waits up to 10 seconds and returns null on timeout, which then fails the test
            // at the non-null assertion.
            assertTrue(rows.poll(10, TimeUnit.SECONDS)!!.contains("eventname"))
        } finally {
            // Runs even when the assertion fails, so the property and the server never outlive
            // this test.
            System.clearProperty("tracker.baseUrl")
            tracker.stop(0)
        }
    }

    @Test
    fun theQaScreensTimeSyncBoxIsStoredAndShownAgain() {
        val welcome = welcome()
        // Five long presses on the sign-up message open the QA screen.
        repeat(5) { welcome.findViewById<View>(R.id.tvSignUpMessage).performLongClick() }
        val qa = nextScreen(welcome)!!
        tap(Robolectric.buildActivity(LorneFenActivity::class.java, qa).setup().get().findViewById<CheckBox>(R.id.cbQaTimeSyncDisabled))
        assertTrue(app.prefs.getBoolean("timeSyncDisabled", false))
        // A second QA screen built from the same intent must show the box checked, read back from
        // the stored preference rather than from the first screen's view state.
        assertTrue(Robolectric.buildActivity(LorneFenActivity::class.java, qa).setup().get().findViewById<CheckBox>(R.id.cbQaTimeSyncDisabled).isChecked)
    }
}
