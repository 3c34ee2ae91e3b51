/*
 * Checks the family-key step that follows sign-in, against the backend that WithBackend provides.
 * The parent is signed up on the server, and the prefs hold a shown intro and an access token but
 * no master key, so KeySyncActivity has to make the key. The test then follows the result to three
 * places: the prefs, the server's stored hash and the server's key version.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.auth.UpdateKeyUtils
import com.evnevo.familykeeper.parent.core.ParentAppController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import testing.nextScreen

/** Setting up the family key after sign-in: a new key is made, its hash reaches the backend, then home opens. */
@RunWith(RobolectricTestRunner::class)
class KeySyncActivityTest : WithBackend() {
    @Test
    fun aParentWithoutAKeyGetsOneAndGoesHome() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        val activity = Robolectric.buildActivity(KeySyncActivity::class.java).setup().get()
        // nextScreen gives a nullable intent, so a screen that starts nothing fails this
        // comparison rather than throwing.
        assertEquals(MainActivity::class.java.name, nextScreen(activity)?.component?.className)
        val key = app.prefs.getString("MasterKeyCrossPlatform")
        // The stored key is Base64 text; it has to decode to exactly 32 bytes.
        assertEquals(32, android.util.Base64.decode(key, android.util.Base64.DEFAULT).size)
        // The server must hold the hash that UpdateKeyUtils.computeHash gives for the stored key,
        // not the key itself.
        assertEquals(UpdateKeyUtils.computeHash(key), server.store.masterKeyHash)
        // The version the server assigned must be the one saved locally, so both sides name the
        // same key.
        assertEquals(server.store.masterKeyVersion, app.prefs.getInt(0, "MasterKeyVersion"))
    }
}
