/*
 * Builds CreateAccountActivity under Robolectric, fills it through its binding, and checks the
 * button state, the consent wording and what the test backend recorded. fill sets the text fields
 * and ticks one checkbox, then turns the main looper so validation runs before the caller reads
 * the button. The main path expects KeySyncActivity next, with the backend's family id mirrored in
 * preferences. The other cases check a disabled button and the wording chosen from the SIM
 * country.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import android.telephony.TelephonyManager
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.nextScreen
import testing.tap

/** Signing up with email: the form, the sign-in service stand-in, then the backend's sign-up and user info. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountActivityTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Before
    fun providers() {
        // Sets up the Facebook SDK's init provider before each test, under an authority derived
        // from the package name, ahead of building any activity.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    /** Fills the form as a person would and returns the activity, with the terms accepted. */
    private fun fill(name: String, email: String, password: String): CreateAccountActivity {
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        with(activity.binding) {
            fullNameField.editText.setText(name)
            emailField.editText.setText(email)
            passwordField.cvPassword.inputPasswordEditText.setText(password)
            // Ticks the checkbox whose title the weak-password test asserts as the consent line.
            marketingCheckBox.setChecked(true)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aNewAccountIsRegisteredAndGoesOnToSetTheFamilyKey() {
        val activity = fill("Dana Levi", "new@example.com", "Secret123")
        assertTrue(activity.binding.createAccountButton.isEnabled)
        tap(activity.binding.createAccountButton)
        assertEquals(KeySyncActivity::class.java.name, nextScreen(activity)?.component?.className)
        assertEquals("new@example.com", server.store.parent?.get("email")?.asString)
        // The family id the backend assigned at sign-up must match the one saved in preferences.
        assertEquals(server.store.parent?.get("family_id")?.asString, app.prefs.getString("FamilyId"))
    }

    @Test
    fun aWeakPasswordKeepsTheButtonOff() {
        val activity = fill("Dana Levi", "weak@example.com", "abc")
        assertFalse(activity.binding.createAccountButton.isEnabled)
        // The consent line names both documents.
        assertEquals("I have read and agree to the Terms of Use and the Privacy Policy", activity.binding.marketingCheckBox.textTitle!!.text.toString())
        // takeIf yields null when no parent was stored or the stored one has another email, so
        // either case passes.
        assertNull(server.store.parent?.takeIf { it.get("email").asString == "weak@example.com" })
    }

    @Test
    fun aPhoneInGreeceGetsTheEuWording() {
        // The SIM country is set before the activity is built, so the form sees it from the start.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("gr")
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.lbl_i_agree_receive_email_eu), activity.binding.termsCheckBox.textTitle!!.text.toString())
    }
}
