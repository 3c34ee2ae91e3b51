/*
 * Drives the password-reset screen under Robolectric and judges it by whether the activity
 * finishes. FakeAndroidKeyStore is installed once for the whole class, before any activity here is
 * built. submit builds the screen, types the email into the field inside its data-bound layout,
 * taps submit and drains the main looper, so each test only has to read the activity's state
 * afterwards. One test registers the address with FirebaseAuth first and expects RESULT_OK and a
 * finishing screen. The other expects an unregistered address and a malformed one to leave the
 * screen open.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import android.os.Looper
import app.databinding.ForgotPasswordBinding
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.FakeAndroidKeyStore
import testing.tap

/** The password-reset screen, opened and injected through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keys() = FakeAndroidKeyStore.install()
    }

    private fun submit(email: String): ForgotPasswordActivity {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // The layout comes through DataBindingUtil as the app's binding, with its bound views in place.
        val binding = activity.binding as ForgotPasswordBinding
        assertNotNull(binding.toolbar)
        binding.emailField.editText.setText(email)
        tap(binding.submitButton)
        // Runs everything the tap queued on the main looper, so work posted back there has
        // happened before the caller checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aKnownEmailGetsTheResetMailAndClosesTheScreen() {
        // The account has to exist before submitting, or the address counts as unknown like the
        // one in the next test.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("parent@example.com", "Secret-123")
        val activity = submit("parent@example.com")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anUnknownOrMalformedEmailKeepsTheScreenOpen() {
        assertFalse(submit("nobody@example.com").isFinishing)
        // Each call builds its own activity, so the malformed address is judged on a fresh screen,
        // not on the one the first call left open.
        assertFalse(submit("not-an-email").isFinishing)
    }
}
