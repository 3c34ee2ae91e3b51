package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import testing.nextScreen
import testing.remoteConfigDefaults

/**
 * The program as a phone starts it: ParentAppController from the manifest, then the launcher's
 * activity, which routes as LaunchViewModel decides.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRouteTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    /** A phone creates the content providers of the manifest as the app starts; Robolectric leaves it to the test. */
    @Before
    fun providers() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    @After
    fun noRemoteConfig() = remoteConfigDefaults()

    /** Opens the launcher's entry, with a campaign's [link] if given, and returns the activity that it starts. */
    private fun screenReached(link: String? = null): String? {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        link?.let { launcher.putExtra("IterableDeepLink", it) }
        assertEquals(LaunchActivity::class.java.name, launcher.component?.className)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        val next = nextScreen(activity, 500) ?: return null
        val name = next.component!!.className
        println("LaunchActivity -> $name")
        // The screen reached opens too.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
        assertFalse(screen.isFinishing)
        return name
    }

    @Test
    fun maintenanceLockOpensTheMaintenanceScreen() {
        remoteConfigDefaults("ana_general_config" to """{"updateConfig":{"parentLockFromVersion":70,"parentLockToVersion":90}}""")
        assertEquals(MaintenanceInProgressActivity::class.java.name, screenReached())
    }

    @Test
    fun firstRunOpensTheIntro() {
        assertEquals(IntroActivity::class.java.name, screenReached())
    }

    @Test
    fun notSignedInOpensWelcome() {
        app.prefs.putBoolean("IsIntroShown", true)
        assertEquals(WelcomeActivity::class.java.name, screenReached())
    }

    private fun signIn() {
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
    }

    @Test
    fun signedInWithAMasterKeyOpensMain() {
        signIn()
        assertEquals(MainActivity::class.java.name, screenReached())
    }

    @Test
    fun signedInACouponLinkWithNoPathOpensMain() {
        signIn()
        assertEquals(MainActivity::class.java.name, screenReached("https://links.example/?coupon=C1"))
    }
}
