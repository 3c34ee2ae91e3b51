/*
 * Drives the app's push-messaging service directly under Robolectric against a test backend
 * reached through the inherited post helper and server store. A shared setup registers a parent
 * and seeds the preferences the app reads as a signed-in session. Each test then builds a fresh
 * service, feeds it one push or one token, and polls with idleUntil because the service reacts
 * asynchronously. The token test first plants the token in the Firebase Messaging library's
 * private store by reflection, then checks the backend's device-token list and the sync flag in
 * preferences.
 */
package com.evnevo.familykeeper.parent.domain.services.fcm

import android.app.NotificationManager
import android.content.Context
import app.di.UserStateManager
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.idleUntil

/** Pushes through the app's messaging service: a notification that opens the home screen, refreshes, token sync. */
@RunWith(RobolectricTestRunner::class)
class GMSFirebaseMessagingServiceTest : WithBackend() {
    /**
     * A getter, not a stored value, so it always returns the application Robolectric created for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController

    @Before
    fun signIn() {
        // Runs before each test so the backend already knows the parent when the service makes its
        // calls.
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
    }

    @Test
    fun aSubscriptionPushShowsANotificationToTheHomeScreenAndRefreshesTheSubscription() {
        // Thirty days ahead in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000. The Long first
        // factor keeps the product from overflowing Int, so the seeded subscription has not
        // lapsed.
        val expires = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        post("_service/subscription", """{"order_id":"o-1","subscribed_plan":"yearly","features":[1,2,3,4],
            "type":1,"period":12,"expires_at":$expires,"status":1,"currency":"USD"}""")
        val service = Robolectric.buildService(GMSFirebaseMessagingService::class.java).create().get()
        // The inner data field is itself a JSON string. The assertion below expects its message_id
        // to reach the backend's subscriptionMessages.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Plan").addData("body", "Your plan changed").addData("alert", "true")
            .addData("data", """{"message_id":"m-7","message_type":"parents_subscription_updated","sender_user_id":"s"}""")
            .build())

        // Waits up to 1000 ms for both the acknowledgement and the active subscription before the
        // status is read.
        assertTrue(idleUntil(1000) { "m-7" in server.store.subscriptionMessages && service.userStateManager.isSubscriptionActive() })
        assertEquals(UserStateManager.UserStatus.SubscribedStatus, service.userStateManager.userStatusFlow.value)
        // single() fails if the push posted no notification or more than one.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The shadow exposes the Intent the PendingIntent wraps, which is what a tap on the
        // notification would deliver.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("parents_subscription_updated", opens.getStringExtra("NotificationAction"))
        assertTrue(opens.getBooleanExtra("IsFromNotification", false))
    }

    @Test
    fun aNewTokenReachesTheBackend() {
        // FCM keeps the token it issued in its own store before it calls onNewToken; FirebaseMessaging.getToken reads it there.
        val messaging = FirebaseMessaging.getInstance()
        val type = FirebaseMessaging::class.java
        // Each lookup reaches a non-public member of the messaging library, so a rename there
        // makes this test throw before the service is touched.
        val store = type.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)
        val subtype = type.getDeclaredMethod("getSubtype").apply { isAccessible = true }.invoke(messaging)
        val metadata = type.getDeclaredField("metadata").apply { isAccessible = true }.get(messaging)
        val version = metadata.javaClass.getDeclaredMethod("getAppVersionCode").apply { isAccessible = true }.invoke(metadata)
        val sender = metadata.javaClass.getDeclaredMethod("getDefaultSenderId", FirebaseApp::class.java)
            .apply { isAccessible = true }.invoke(null, FirebaseApp.getInstance())
        // Saved under the subtype, sender and app version that getToken looks up with, so getToken
        // yields the token handed to onNewToken.
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, subtype, sender, "fcm-token-2", version)

        val service = Robolectric.buildService(GMSFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-2")

        assertTrue(idleUntil(1000) { app.prefs.getBoolean("FCMTokenSynced", false) })
        // Once the flag is set, the last device token is the one this sync sent, and its device id
        // must match preferences.
        val sent = server.store.deviceTokens.last()
        assertEquals("fcm-token-2", sent.get("token").asString)
        assertEquals(app.prefs.getString("DeviceId"), sent.get("device_id").asString)
    }
}
