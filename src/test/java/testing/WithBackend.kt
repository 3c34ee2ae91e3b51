package testing

import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A test class that runs against the backend stand-in: for the class, the JVM gets its in-memory
 * AndroidKeyStore (before the Application is created), and the stand-in starts on a free port with
 * the app's base URL pointing at it.
 */
abstract class WithBackend {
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
    }
}
