package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.kids.ui.FeatureDetailBottomSheet
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import feature.ScreenTimeState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.ScreenTimeFamily
import testing.WithBackend
import testing.allFragments
import testing.nextScreen
import testing.reach
import testing.waitFor

/**
 * The way in on a phone of 360 by 740 dp, drawn with real graphics: from the launcher, each screen's
 * controls have room, lie on the screen and take a finger, and the touches lead on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    /** Opens the screen that [intent] names, as the activity that started it would. */
    private fun open(intent: Intent?): Activity {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The dots of a pager's dots indicator, in order. */
    private fun dotsOf(view: View): List<View> = when {
        view.id == com.tbuonomo.viewpagerdotsindicator.R.id.dot -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { dotsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Touches [id] on [activity]'s screen and returns the screen it opens. */
    private fun touch(activity: Activity, id: Int): Activity {
        reach(activity.findViewById<View>(id), click = true)
        return open(nextScreen(activity))
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    private fun launch(): Activity {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        // The launcher's splash screen stays up until it routes, so it is never drawn here.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .create().start().resume().get()
        return open(nextScreen(launch, 500))
    }

    @Test
    fun fromTheLauncherToSignIn() {
        val intro = launch()
        reach(intro.findViewById(R.id.btnNext))
        val welcome = touch(intro, R.id.btnSkip)
        listOf(R.id.btnSignInWithGoogle, R.id.btnSignInWithEmail).forEach { reach(welcome.findViewById(it)) }
        val login = touch(welcome, R.id.btnLogin)
        listOf(R.id.btnForgotPassword, R.id.btnSignUp).forEach { reach(login.findViewById(it)) }
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("parent@example.com", "Secret-123")
        FirebaseAuth.getInstance().signOut()
        login.findViewById<CustomErrorEditTextView>(R.id.cvEmail).editText.also { reach(it) }.setText("parent@example.com")
        login.findViewById<EditText>(R.id.etInputPassword).also { reach(it) }.setText("Secret-123")
        assertEquals(KeySyncActivity::class.java, touch(login, R.id.btnLogin).javaClass)
    }

    @Test
    fun fromTheHomeScreenToTheScreenTimeTabs() {
        ScreenTimeFamily(server)
        val main = launch() as MainActivity
        val card = waitFor {
            main.supportFragmentManager.allFragments().filterIsInstance<FeatureScreenTimeFragment>()
                .firstOrNull { !it.isPreview && it.state == ScreenTimeState.DATA_LOADED }
        }!!
        reach(main.findViewById(R.id.ivAddKid))
        reach(main.findViewById<ViewGroup>(R.id.rvKids).getChildAt(0))
        // The dots under the feature cards page to the second card, screen time.
        reach(dotsOf(main.findViewById(R.id.dotsIndicator))[1], click = true)
        reach(card.binding.root, click = true)
        val sheet = waitFor { main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull()?.view }!!
        val tabs = sheet.findViewById<TabLayout>(R.id.tablayout)
        // The last tab, schedules, is chosen last.
        (0 until tabs.tabCount).forEach { reach(tabs.getTabAt(it)!!.view, click = true) }
        reach(waitFor { sheet.findViewById<View>(R.id.btnAddSchedule) }!!, click = true)
        assertEquals(AddScheduleActivity::class.java.name, nextScreen(main)?.component?.className)
    }
}
