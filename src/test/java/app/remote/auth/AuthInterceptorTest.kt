package app.remote.auth

import android.util.Base64
import app.di.ParentAppComponent
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend

/** An expired session: the backend's 401 makes the app take a new ID token from the sign-in service, or drop the session. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    private val expired = "e30." + Base64.encodeToString(
        """{"exp":${System.currentTimeMillis() / 1000 - 60}}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + "."

    @Before
    fun expiredSession() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        app.prefs.putString("AccessToken", expired)
        // The sign-in service stand-in keeps its accounts and user for the whole run (also after this class: @After).
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /** A keep-alive sent through the app's own Retrofit client; returns the HTTP status. */
    private fun keepAlive(): Int = runBlocking {
        (app.generatedComponent() as ParentAppComponent).apiManagerProvider.get()
            .getService(ParentApiService::class.java).keepAlive().code()
    }

    @Test
    fun aRefusedTokenIsRenewedFromTheSignInService() {
        assertTrue(FirebaseAuth.getInstance().createUserWithEmailAndPassword("session@example.com", "Secret-123").isSuccessful)
        assertEquals(401, keepAlive())
        val renewed = app.prefs.getString("AccessToken")
        assertNotEquals(expired, renewed)
        assertEquals(200, keepAlive())
        assertEquals(1, server.store.keepAlives)
    }

    @Test
    fun withNoSignedInUserTheSessionIsDropped() {
        assertEquals(401, keepAlive())
        assertEquals("", app.prefs.getString("AccessToken"))
    }
}
