/*
 * Tests email-and-password sign-in through LoginActivity, with FirebaseAuth and the backend from
 * WithBackend. Before each test the Facebook init provider is set up, as the manifest would on a
 * phone. logIn fills the email and password fields, taps the login button and reports the class of
 * the screen started next. A correct password leads to KeySyncActivity and stores an access token,
 * and a wrong one starts nothing and leaves the token empty.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.widget.EditText
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import testing.nextScreen
import testing.tap

/** Signing in with email and password, through the sign-in service stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : WithBackend() {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric made for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Before
    fun providers() {
        // Robolectric does not create manifest content providers, so this one is registered by
        // hand under its manifest authority.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    /** Types the credentials, taps "log in" and returns the screen that opens next, if any. */
    private fun logIn(email: String, password: String): String? {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<CustomErrorEditTextView>(R.id.cvEmail).editText.setText(email)
        activity.findViewById<EditText>(R.id.etInputPassword).setText(password)
        tap(activity.findViewById<android.view.View>(R.id.btnLogin))
        // Null when the tap started no activity.
        return nextScreen(activity)?.component?.className
    }

    @Test
    fun aNewAccountSignsInAndGoesOnToSetTheFamilyKey() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("parent@example.com", "Secret-123")
        // Creating the user leaves it signed in; signing out makes the login screen do the actual
        // sign-in.
        FirebaseAuth.getInstance().signOut()
        assertEquals(KeySyncActivity::class.java.name, logIn("parent@example.com", "Secret-123"))
        // A successful sign-in leaves a non-empty access token in prefs.
        assertTrue(app.prefs.getString("AccessToken").isNotEmpty())
    }

    @Test
    fun aWrongPasswordKeepsTheParentSignedOut() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("other@example.com", "Secret-123")
        FirebaseAuth.getInstance().signOut()
        // A rejected password starts no next screen.
        assertNull(logIn("other@example.com", "wrong"))
        // The token stays empty, so the parent counts as signed out.
        assertEquals("", app.prefs.getString("AccessToken"))
    }
}
