/*
 * Exercises ChangePasswordActivity and the My account button that leads to it, under Robolectric.
 * Each test first creates a user through FirebaseAuth, which decides who the signed-in parent is.
 * change fills the form fragment in fragmentContainerView, taps update and polls for the success
 * fragment. After a change, the test signs out and signs in again with each password to see which
 * one the auth service now accepts. myAccount registers the parent on the backend and returns a
 * fresh My account screen, so the button's visibility always reflects the current FirebaseAuth
 * user.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import android.view.View
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordSuccessFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.nextScreen
import testing.tap

/** Changing the password through the sign-in service stand-in: offered to an email account, the current password is checked first. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest : WithBackend() {
    /** Fills the form as the signed-in parent, taps the button and returns the activity. */
    private fun change(current: String, new: String): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The form is a fragment, so its fields are reached through the fragment's binding once
        // the looper has settled.
        val form = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as ChangePasswordFragment
        form.binding.spwdOldPassword.cvPassword.inputPasswordEditText.setText(current)
        form.binding.spwdNewPassword.cvPassword.inputPasswordEditText.setText(new)
        // New and confirm get the same value, and the button has to be enabled before the tap.
        form.binding.spwdConfirmNewPassword.cvPassword.inputPasswordEditText.setText(new)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.binding.btnUpdatePassword.isEnabled)
        tap(form.binding.btnUpdatePassword)
        // Up to 100 turns with 10 ms sleeps. Returns as soon as the success fragment replaces the
        // form, otherwise returns the activity as it stands, which the wrong-password test relies
        // on.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is ChangePasswordSuccessFragment) return activity
            Thread.sleep(10)
        }
        return activity
    }

    /** The stand-in answers at once with a completed task. */
    private fun signsIn(email: String, password: String) =
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).isSuccessful

    /** Opens My account for the parent whom the sign-in service holds as signed in. */
    private fun myAccount(): MyAccountActivity {
        // Registers the parent on the backend only. Which sign-in account is current is set by the
        // test before this call.
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        (RuntimeEnvironment.getApplication() as ParentAppController).prefs.putString("AccessToken", "id-token")
        return Robolectric.buildActivity(MyAccountActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun changePasswordIsOfferedToAnEmailAccountAndNotToAGoogleOne() {
        // Creating the user also signs it in, so My account sees an email account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("offered@example.com", "Secret-123")
        val screen = myAccount()
        assertEquals(View.VISIBLE, screen.binding.btnChangePassword.visibility)
        tap(screen.binding.btnChangePassword)
        assertEquals(ChangePasswordActivity::class.java.name, nextScreen(screen)?.component?.className)
        // A Google credential switches the current user to a Google account, and a freshly built
        // My account then hides the button.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google-id-token", null))
        assertEquals(View.GONE, myAccount().binding.btnChangePassword.visibility)
    }

    @Test
    fun theRightCurrentPasswordChangesItAndTheNewOneSignsIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("changer@example.com", "Secret-123")
        val activity = change("Secret-123", "Better-456")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is ChangePasswordSuccessFragment)
        // Signing out before each sign-in makes every check a fresh attempt: the new password must
        // work and the old one must fail.
        FirebaseAuth.getInstance().signOut()
        assertTrue(signsIn("changer@example.com", "Better-456"))
        assertFalse(signsIn("changer@example.com", "Secret-123"))
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("changer2@example.com", "Secret-123")
        // With a wrong current password the form stays on screen, and the old password still signs
        // in.
        val activity = change("Wrong-999", "Better-456")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) is ChangePasswordFragment)
        FirebaseAuth.getInstance().signOut()
        assertTrue(signsIn("changer2@example.com", "Secret-123"))
    }
}
