/*
 * Follows one account through backing up the family key under a security password and then
 * restoring it on a phone that has no key. First the parent logs in, the key goes into
 * preferences, and home loads the family. The test then opens My account and confirms a password
 * in the key dialog until the backend holds a backup. Next it logs in again without the key, first
 * while the backend's key hash names another key and then with the real hash but a wrong password.
 * Neither attempt starts a screen or saves a key. Only the right password restores the same key
 * and opens key sync.
 */
package com.evnevo.familykeeper.parent.ui.fragments.dialogs

import android.os.Looper
import android.widget.EditText
import app.auth.UpdateKeyUtils
import androidx.fragment.app.FragmentActivity
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.activities.LoginActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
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
import testing.WithBackend
import testing.nextScreen
import testing.tap
import java.time.Duration

/** The family key's backup under a security password: made from My account, restored at the next login. */
@RunWith(RobolectricTestRunner::class)
class EncryptMasterKeyDialogFragmentTest : WithBackend() {
    companion object {
        /**
         * The family key as kept in preferences, in base64. The restore must bring back exactly
         * this value.
         */
        private const val KEY = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8="
    }

    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Before
    fun providers() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    /** Logs in on the login screen and returns it once the next screen or the key dialog is up. */
    private fun logIn(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<CustomErrorEditTextView>(R.id.cvEmail).editText.setText(email)
        activity.findViewById<EditText>(R.id.etInputPassword).setText(password)
        tap(activity.findViewById(R.id.btnLogin))
        return activity
    }

    /** Waits for the key dialog on [activity]'s screen. */
    private fun dialogOn(activity: FragmentActivity): EncryptMasterKeyDialogFragment? {
        // Polls up to 300 rounds, sleeping 10 ms between them. It returns the dialog only once it
        // is resumed, so the test acts on a dialog that is on screen, and returns null if that
        // never happens.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            (activity.supportFragmentManager.findFragmentByTag("EncryptMasterKeyDialogFragment") as? EncryptMasterKeyDialogFragment)
                ?.takeIf { it.isResumed }?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun EncryptMasterKeyDialogFragment.type(password: String, confirm: String? = null) {
        binding.passwordView.cvPassword.inputPasswordEditText.setText(password)
        // The confirm field is filled only when a value is given. The restore dialog is typed into
        // with the password alone.
        confirm?.let { binding.confirmPasswordView.cvPassword.inputPasswordEditText.setText(it) }
        // Idles so that the main-thread work posted by the typing runs before the caller checks
        // the button.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBackupMadeInMyAccountRestoresTheSameKeyAtTheNextLoginOnlyWithItsPassword() {
        // Creates the account and signs out again, so logIn has an account to sign in to.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("parent@example.com", "Secret-123")
        FirebaseAuth.getInstance().signOut()
        // The first login on a phone with no key leads to key sync.
        assertEquals(KeySyncActivity::class.java.name, nextScreen(logIn("parent@example.com", "Secret-123"))?.component?.className)
        app.prefs.putString("MasterKeyCrossPlatform", KEY)
        // Home loads the family's details; My account is opened from there.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for home to store the family id, idling 100 ms of looper time per round for up to
        // 300 rounds. Once the id is set, the remaining rounds do nothing.
        repeat(300) { if (app.prefs.getString("FamilyId").isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }

        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        tap(account.binding.btnCreateBackUp)
        val setup = dialogOn(account)!!
        setup.type("Guard-2024", "Guard-2024")
        assertTrue(setup.binding.loadingButton.isEnabled)
        tap(setup.binding.loadingButton)
        // Same wait, this time for the flag that marks a backup as available.
        repeat(300) { if (!app.prefs.getBoolean("MasterKeyBackupAvailable", false)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertNotNull(server.store.masterKeyBackup)
        assertTrue(app.prefs.getBoolean("MasterKeyBackupAvailable", false))

        // A new phone: no key on it, the same account logs in; while the service's key hash names another
        // key, the backup's key is refused, though its password is right.
        app.prefs.remove("MasterKeyCrossPlatform")
        FirebaseAuth.getInstance().signOut()
        // The real hash is kept so it can be put back after the refused attempt.
        val familyHash = server.store.masterKeyBackup!!.get("master_key_hash")
        // Replaces the stored hash with the hash of another key, so the backup's key no longer
        // matches the family's.
        server.store.masterKeyBackup!!.addProperty("master_key_hash", UpdateKeyUtils.computeHash("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="))
        val stale = logIn("parent@example.com", "Secret-123")
        val old = dialogOn(stale)!!
        // Drains the intents already started from this screen, so nextScreen below sees only what
        // the tap starts.
        while (shadowOf(stale).nextStartedActivity != null) Unit
        old.type("Guard-2024")
        tap(old.binding.loadingButton)
        assertNull(nextScreen(stale))
        assertEquals("", app.prefs.getString("MasterKeyCrossPlatform"))
        // add replaces the existing property, which puts the family's real hash back.
        server.store.masterKeyBackup!!.add("master_key_hash", familyHash)
        FirebaseAuth.getInstance().signOut()
        // With the family's key, a wrong security password restores nothing.
        val login = logIn("parent@example.com", "Secret-123")
        val restore = dialogOn(login)!!
        while (shadowOf(login).nextStartedActivity != null) Unit // screens home started earlier
        restore.type("Wrong-2024")
        tap(restore.binding.loadingButton)
        assertNull(nextScreen(login))
        assertEquals("", app.prefs.getString("MasterKeyCrossPlatform"))
        restore.type("Guard-2024")
        assertTrue(restore.binding.loadingButton.isEnabled)
        tap(restore.binding.loadingButton)
        // With the right password, key sync opens and preferences hold the original key again.
        assertEquals(KeySyncActivity::class.java.name, nextScreen(login)?.component?.className)
        assertEquals(KEY, app.prefs.getString("MasterKeyCrossPlatform"))
    }
}
