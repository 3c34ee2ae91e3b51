package testing

import backend.BackendServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A test class that runs against the backend stand-in: for the class, the JVM gets its in-memory
 * AndroidKeyStore (before the Application is created), and the stand-in starts on a free port with
 * the app's base URL pointing at it.
 */
abstract class WithBackend {
    /**
     * Lets the requests that a test's screens started end within the test: their answers, taken on the
     * main looper after it, would reach an application that Robolectric has already torn down.
     */
    @After
    fun settle() {
        waitFor(50) { null }
    }

    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            FakeAndroidKeyStore.install()
            server = BackendServer(0).start()
            System.setProperty("backend.baseUrl", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()

        /** Calls the stand-in as the parent app (with its token), a child device or the operator would; returns the body. */
        fun call(method: String, path: String, json: String? = null): String {
            val body = json?.toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer id-token").method(method, body).build()
            return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        }

        fun post(path: String, json: String): String = call("POST", path, json)
    }
}
