package app.di

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import app.common.ViewState
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.domain.workers.UserStateUpdateReceiver
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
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
import testing.idleUntil
import testing.nextScreen
import java.util.concurrent.TimeUnit

/** The trial funnel: the service's status config decides the features of each status, which follows the time since the first device. */
@RunWith(RobolectricTestRunner::class)
class UserStateManagerTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Test
    fun theTrialOpensTheConfiguredFeaturesAndLocksWhenItEnds() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        post("_service/user-status-config", """{"status_config":[{"status_id":1,"features":[]},{"status_id":2,"features":[]},
            {"status_id":4,"features":[1,3]},{"status_id":5,"features":[]},{"status_id":3,"features":[1,2,3,5]}]}""")
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
        // The launcher fetches the status config for a signed-in parent.
        nextScreen(Robolectric.buildActivity(LaunchActivity::class.java).setup().get(), 1000)
        val states = (app.generatedComponent() as ParentAppComponent).userStateManagerProvider.get()
        assertTrue(idleUntil(1000) { states.userStatusConfigStore.value.statusConfig?.size == 5 })

        // The first device is paired: the pairing flow records the time and re-evaluates.
        app.prefs.putLong(System.currentTimeMillis(), "UserStatusDeviceAddedTime")
        states.updateUserStatus()
        assertEquals(UserStateManager.UserStatus.DeviceAddedStatus, states.userStatusFlow.value)
        assertFalse(states.isFeatureAvailable(ViewState.LoadingState))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val trialEnd = app.prefs.preferences.getLong("UserStatusDeviceAddedTime", 0) + TimeUnit.HOURS.toMillis(24 + 72)
        assertEquals(trialEnd, alarms.peekNextScheduledAlarm()!!.triggerAtTime)

        // A day later (the pairing time moved back a day) the trial runs, with the features the config gives it.
        app.prefs.putLong(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25), "UserStatusDeviceAddedTime")
        app.sendBroadcast(Intent(app, UserStateUpdateReceiver::class.java).setAction("INTENT_UPDATE_USER_STATE_RECEIVER"))
        assertTrue(idleUntil(1000) { states.userStatusFlow.value == UserStateManager.UserStatus.FreeTrialStatus })
        assertTrue(states.isFeatureAvailable(ViewState.LoadingState))
        assertFalse(states.isFeatureAvailable(ViewState.ErrorState))

        // When the trial's alarm fires after its end, the parent is locked out, and the service is told.
        app.prefs.putLong(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24 + 72 + 1), "UserStatusDeviceAddedTime")
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        assertTrue(idleUntil(1000) { server.store.userStatus?.get("status")?.asInt == 5 })
        assertEquals(UserStateManager.UserStatus.LockedStatus, states.userStatusFlow.value)
        assertFalse(states.isFeatureAvailable(ViewState.LoadingState))
    }
}
