package com.evnevo.familykeeper.parent.ui.activities

import app.auth.UpdateKeyUtils
import com.evnevo.familykeeper.parent.core.ParentAppController
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
        val body = """{"id":"uid-1","email":"parent@example.com"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "parent/sign-up").header("Authorization", "Bearer id-token").post(body).build()).execute().close()
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        val activity = Robolectric.buildActivity(KeySyncActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextScreen(activity)?.component?.className)
        val key = app.prefs.getString("MasterKeyCrossPlatform")
        assertEquals(32, android.util.Base64.decode(key, android.util.Base64.DEFAULT).size)
        assertEquals(UpdateKeyUtils.computeHash(key), server.store.masterKeyHash)
        assertEquals(server.store.masterKeyVersion, app.prefs.getInt(0, "MasterKeyVersion"))
    }
}
