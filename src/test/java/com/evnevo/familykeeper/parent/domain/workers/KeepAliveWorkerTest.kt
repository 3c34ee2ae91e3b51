package com.evnevo.familykeeper.parent.domain.workers

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import testing.idleUntil
import java.util.concurrent.TimeUnit

/** The keep-alive work, started by the home screen and run by WorkManager through the app's configuration and worker factory: pings while signed in, ends when signed out. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveWorkerTest : WithBackend() {
    companion object {
        private const val NAME = "com.evnevo.familykeeper.parentalcontrol.parents.PARENT_KEEP_ALIVE_WORKER"
    }

    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    /** WorkManager keeps its instance in a static field, which would outlive each test's application. */
    @Before
    fun freshWorkManager() {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun enqueue(): WorkManager {
        // A phone names the app's process after the package; Robolectric leaves it null, and WorkManager would take the
        // process for a secondary one and run nothing.
        app.applicationInfo.processName = app.packageName
        val work = WorkManager.getInstance(app)
        work.enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(KeepAliveWorker::class.java, 1, TimeUnit.HOURS).build())
        return work
    }

    private fun state(work: WorkManager) = work.getWorkInfosForUniqueWork(NAME).get().single().state

    private fun signIn() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
    }

    @Test
    fun theHomeScreenStartsIt() {
        signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val work = WorkManager.getInstance(app)
        assertTrue(idleUntil(2000) { work.getWorkInfosForUniqueWork(NAME).get().isNotEmpty() })
        assertEquals(WorkInfo.State.ENQUEUED, state(work))
    }

    @Test
    fun signedInWithAKeyItPingsTheBackend() {
        signIn()
        val work = enqueue()
        // Sent once, counted, and the periodic work waits for its next run.
        assertTrue(idleUntil(2000) { state(work) == WorkInfo.State.ENQUEUED && app.prefs.getInt(0, "keepAliveCurrentHourlyTrackedCount") == 2 })
        assertEquals(1, server.store.keepAlives)
    }

    @Test
    fun signedOutItCancelsItself() {
        val work = enqueue()
        assertTrue(idleUntil(2000) { state(work) == WorkInfo.State.CANCELLED })
        assertEquals(0, server.store.keepAlives)
    }
}
