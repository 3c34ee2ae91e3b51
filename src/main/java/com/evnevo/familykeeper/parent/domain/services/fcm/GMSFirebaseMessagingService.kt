/*
 * Receives Firebase Cloud Messaging pushes, lets the Iterable library claim its own messages, and
 * turns every other message with a non-empty data map into a system notification that opens
 * MainActivity. Data-map fields are read into a NotificationData and overridden by any
 * notification block. The payload's messageType then picks per-type handling: decrypting place
 * names or matched words through notificationManager's key repository, handing work to
 * notificationManager coroutines, or marking the notification muted. A local broadcast goes out
 * for each parsed message, but the system notification is posted and tracked only when the alert
 * field is set. Token refreshes go to Iterable and to the token repository.
 */
package com.evnevo.familykeeper.parent.domain.services.fcm

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common2.NotificationChannelHelper
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.evnevo.familykeeper.domain.models.NotificationData
import com.evnevo.familykeeper.domain.models.NotificationEventData
import com.evnevo.familykeeper.domain.models.NotificationPayLoad
import com.evnevo.familykeeper.domain.models.OffensiveWordEventRequest
import com.evnevo.familykeeper.domain.models.PlaceNotificationPayload
import com.evnevo.familykeeper.domain.models.PotentialGeofenceNotificationPayload
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.applicationScope
import app.extensions.capitalizeFirst
import app.extensions.isNotNullOrEmpty
import app.extensions.launchInApplicationScope
import app.state2.ActivityType
import java.lang.reflect.Type
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.di.DeeplinkHandler
import app.di.UserStateManager
import notifications.FcmServiceBase
import app.fcm.notify.NotificationManager2
import app.fcm.notify.sendNotificationCoroutine1
import app.fcm.notify.sendNotificationCoroutine3
import app.fcm.notify.sendNotificationCoroutine4
import app.fcm.notify.sendNotificationCoroutine5
import app.filter.PermissionItem
import app.parent.repos.FcmRegistrationRepository as FcmTokenRepository
import app.parent.repos.fcmTokenSync

/**
 * Messaging service whose state lives in the three injected collaborators. Each message is handled
 * start to finish inside onMessageReceived, and the service keeps no fields of its own between
 * messages.
 */
class GMSFirebaseMessagingService : FcmServiceBase() {
    /**
     * Its updateUserStatus is called on every incoming message before anything else, including
     * Iterable messages.
     */
    @Inject
    lateinit var userStateManager: UserStateManager

    /**
     * Passed to fcmTokenSync each time Firebase issues a new token.
     */
    @Inject
    lateinit var fcmTokenRepository: FcmTokenRepository

    /**
     * Supplies the shared gson, keyRepository, analytics, prefs and sessionManager, the per-type
     * coroutine senders and trackNotificationEvent that the message handler relies on.
     */
    @Inject
    lateinit var notificationManager: NotificationManager2

    /**
     * Runs in order: log, user status update, Iterable check, parse the data map, build the
     * content intent and builder, apply per-messageType changes that decide muting, send the local
     * broadcast, then post the notification only if the alert field and the notification settings
     * allow it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger2.log(
            "Received notification from:" + remoteMessage.from + ",\ndata: " + remoteMessage.data,
            "FCM_PARENT"
        )
        // Called before the Iterable check, so Iterable messages also trigger it.
        userStateManager.updateUserStatus()

        // Iterable gets the message first. Its messages, ghost pushes included, skip all handling
        // below apart from the log line.
        val fromIterable: Boolean = IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)

        if (fromIterable) {
            Logger2.log("Received notification from: Iterable", "FCM_PARENT")
        } else {
            // Stays null when the data map is empty, in which case the whole block below is
            // skipped, even if the message carries a notification block.
            var notificationData: NotificationData? = null

            if (remoteMessage.data.isNotEmpty()) {
                Logger2.log("Message data payload: " + remoteMessage.data, "FCM_PARENT")
                // Missing keys become empty strings, so later code can call string methods without
                // null checks.
                var title = remoteMessage.data.get("title") ?: ""
                var body = remoteMessage.data.get("body") ?: ""
                var actionName = remoteMessage.data.get("clickAction") ?: ""
                val time = remoteMessage.data.get("time") ?: ""
                val data = remoteMessage.data["data"] ?: ""
                val summaryText = remoteMessage.data.get("summaryText") ?: ""
                val category = remoteMessage.data.get("feature") ?: ""
                val atomCategory = remoteMessage.data.get("atom_feature") ?: ""
                val atomDescription = remoteMessage.data.get("atom_description") ?: ""
                val atomEventType = remoteMessage.data.get("atom_event_type") ?: ""
                val atomMessage = remoteMessage.data.get("atom_message") ?: ""
                val deepLink = remoteMessage.data.get("deep_link") ?: ""
                val alert = remoteMessage.data.get("alert") ?: ""
                val alertTitle = remoteMessage.data.get("silent_title") ?: ""

                // The "feature" value is a numeric code mapped to an ActivityType name. For
                // example, "3" becomes the name of the ActivityType whose code is 3. A code with
                // no matching entry leaves an empty string.
                var filterCategory = category
                if (filterCategory.isNotEmpty()) {
                    val feature = ActivityType.values().firstOrNull { x -> x.code == filterCategory.toInt() }
                    feature?.let {
                        filterCategory = it.name
                    } ?: run {
                        filterCategory = ""
                    }
                }

                // A notification block replaces the data-map title, body and click action
                // outright. A missing notification title falls back to summaryText, and a missing
                // body or click action becomes empty even if the data map had one.
                val notification = remoteMessage.notification
                if (notification != null) {
                    title = notification.title ?: summaryText
                    body = notification.body ?: ""
                    actionName = notification.clickAction ?: ""
                }

                notificationData = NotificationData(
                    title, alertTitle, body, actionName, filterCategory,
                    time, atomCategory, atomDescription, atomEventType, deepLink, alert, atomMessage
                )
                // The "data" field is itself a JSON string parsed into NotificationPayLoad.
                // Without it, payload stays null, messageType is null and the per-type switch
                // below takes its default branch.
                if (data.isNotEmpty()) {
                    val myNotificationPayload =
                        notificationManager.gson.fromJson(data, NotificationPayLoad::class.java)
                    notificationData.payload = myNotificationPayload
                }
            }
            if(notificationData != null){
                // Starts as an impression event. This same object is what gets tracked at the end,
                // either as posted or renamed to NoImpressionEvent.
                val eventData = NotificationEventData(
                    eventName = EventType.ImpressionEvent.name,
                    eventType = notificationData.eventType,
                    title = notificationData.title,
                    feature = notificationData.feature,
                    description = notificationData.description,
                    message = notificationData.message
                )
                // One random value serves as the PendingIntent request code, the notification id
                // and the broadcast extra. Different request codes keep each notification's
                // PendingIntent separate, and different ids keep new notifications from replacing
                // earlier ones.
                val requestId = Random().nextInt()
                val intent: Intent
                // A copy, so renaming it to ClickEvent below leaves eventData as the impression
                // event for tracking.
                val impressionEventData = eventData.copy()
                val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses = manager.runningAppProcesses
                val appPackageName = packageName
                // Foreground means a running process named exactly like the package with
                // IMPORTANCE_FOREGROUND. A null process list counts as background.
                val isApplicationInForeground = runningAppProcesses?.any {
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && it.processName == appPackageName
                } ?: false

                // In the foreground, SINGLE_TOP lets a MainActivity already on top receive the
                // intent instead of a new instance being stacked. In the background, NEW_TASK with
                // CLEAR_TASK discards the existing task and starts MainActivity fresh.
                if (isApplicationInForeground) {
                    intent = Intent(this, MainActivity::class.java)
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

                } else {
                    intent = Intent(this, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                impressionEventData.eventName = EventType.ClickEvent.name

                // Gson serialises a null payload as the text "null", so NotificationPayload is
                // always present as a string even when there was no payload.
                intent.putExtra("NotificationAction", notificationData.payload?.messageType)
                intent.putExtra(
                    "NotificationPayload", Gson().toJson(notificationData.payload)
                )
                intent.putExtra("NotificationId", requestId)
                intent.putExtra("IsFromNotification", true)
                intent.putExtra("NotificationEventData", impressionEventData)

                // putExtras merges the deep-link bundle last, so any key it shares with the extras
                // above replaces them.
                if (notificationData.deepLink.isNotBlank()) {
                    val deeplinkBundle =
                        DeeplinkHandler.buildDeeplinkBundle(notificationData.deepLink)
                    intent.putExtras(deeplinkBundle)
                }

                // For example, atom_feature "Location" gives "notification_location", and an empty
                // one gives "notification_".
                val notificationStatus = notificationData.atomFeature.lowercase(Locale.ROOT)
                intent.putExtra("event_data", "notification_$notificationStatus")

                intent.putExtra("event_ex_data", hashMapOf(Pair("notificationDescription",  notificationData.description)))

                // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
                // added there. ONE_SHOT makes the intent usable for a single launch.
                val pendingFlags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
                    else PendingIntent.FLAG_ONE_SHOT

                val resultPendingIntent = PendingIntent.getActivity(
                    this,
                    requestId,
                    intent,
                   pendingFlags
                )

                // Built on the same channel id whose importance is checked before posting. High
                // priority only affects devices below API 26, where channels do not exist.
                val mBuilder = NotificationCompat.Builder(
                    this,
                    "com.evnevo.familykeeper.parentalcontrol.parents.channel"
                )
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.ic_launcher
                        )
                    )
                    .setContentText(notificationData.body)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(notificationData.body)
                    )
                    .setShowWhen(true)
                    .setAutoCancel(true).setPriority(
                        NotificationCompat.PRIORITY_HIGH
                    )
                mBuilder.setContentIntent(resultPendingIntent)

                // "time" is in seconds and is shown as a running chronometer from that moment. For
                // example, "120" becomes 120000 ms. A non-numeric value throws on toLong, is
                // caught and printed, and the builder keeps its default time.
                if (notificationData.time.isNotNullOrEmpty()
                    && notificationData.time != "0"
                ) {
                    try {
                        val millis = notificationData.time.toLong() * 1000
                        mBuilder.setUsesChronometer(true)
                        mBuilder.setWhen(millis)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Without a title the notification shows only the body text.
                if (notificationData.title.isNotEmpty()) {
                    mBuilder.setContentTitle(notificationData.title)
                }

                // Each messageType branch may rewrite the builder's text and returns whether the
                // notification is muted. The branches that return true also start background work
                // on notificationManager. Unknown or null types are neither changed nor muted.
                var isMuted = run {
                    when (notificationData.payload?.messageType) {
                        "location_child_arrive", "location_child_left" -> {
                            // The place name arrives encrypted in the payload metaData and
                            // replaces every "%s" in the body. For example, body "Arrived at %s"
                            // with decrypted "Home" becomes "Arrived at Home". Unencrypted
                            // payloads keep the body untouched.
                            val metaData = notificationData.payload?.metaData
                            val placeNotificationPayload = notificationManager.gson.fromJson(
                                metaData, PlaceNotificationPayload::class.java
                            )
                            if (placeNotificationPayload.isEncrypted) {
                                val placeName =
                                    notificationManager.keyRepository.decrypt(
                                        placeNotificationPayload.placeName
                                    )
                                val updatedBody = notificationData.body.replace(
                                    "%s", placeName
                                )
                                mBuilder.setContentText(updatedBody)
                                    .setStyle(
                                        NotificationCompat.BigTextStyle().bigText(updatedBody)
                                    )
                            }
                            return@run false
                        }
                        "child_potential_geo_fence" -> {
                            val metaData = notificationData.payload?.metaData
                            val potentialGeofenceNotificationPayload =
                                notificationManager.gson.fromJson<PotentialGeofenceNotificationPayload>(
                                    metaData,
                                    PotentialGeofenceNotificationPayload::class.java
                                )
                            // Same "%s" substitution as the place branches, but decided by whether
                            // the encrypted name is non-empty rather than by a flag.
                            if (potentialGeofenceNotificationPayload.placeNameEncrypted.isNotEmpty()) {
                                val name: String = notificationManager.keyRepository.decrypt(
                                    potentialGeofenceNotificationPayload.placeNameEncrypted
                                )
                                val updatedBody = notificationData.body.replace(
                                    "%s", name
                                )
                                mBuilder.setContentText(updatedBody)
                                    .setStyle(
                                        NotificationCompat.BigTextStyle().bigText(updatedBody)
                                    )
                            }
                            return@run false
                        }
                        "child_paired" -> {
                            // Pairing hands off to a notificationManager coroutine and mutes this
                            // notification.
                            launchInApplicationScope {
                                notificationManager.sendNotificationCoroutine1()
                            }
                            return@run true
                        }

                        "child_location_update" -> {
                            // NEW_TASK is required to start an activity from a service context,
                            // and SINGLE_TOP reuses a MainActivity already on top. The
                            // notification built here is still posted later, muted, if the alert
                            // field allows it.
                            val startIntent = Intent(this, MainActivity::class.java)
                                .apply {
                                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            startActivity(startIntent)
                            return@run true
                        }
                        "permission_changed" -> {
                            val metaData = notificationData.payload?.metaData
                            // metaData must be a JSON array of PermissionItem. A syntax error, a
                            // null payload or null metaData all give null, which leaves the body
                            // unchanged.
                            val permissionItems = if (notificationData.payload != null && metaData != null) {
                                try {
                                    // 1. Define the type of the data structure (List<PermissionItem>)
                                    val listType: Type =
                                        TypeToken.getParameterized(List::class.java, PermissionItem::class.java).type

                                    // 2. Use the explicit type to deserialize the JSON
                                    notificationManager.gson.fromJson<List<PermissionItem>>(metaData, listType)
                                } catch (e: JsonSyntaxException) {
                                    null
                                }
                            }
                            else {
                                null
                            }
                            if (permissionItems !=null) {
                                // For example, items A with state false and B with state true
                                // leave only A, so the disabled_permissions string is formatted
                                // with "A". Several disabled items are joined with ", ".
                                val disabledPermissions = permissionItems.filter { !it.state }

                                if (disabledPermissions.isNotEmpty()) {
                                    val formattedBody = getString(R.string.disabled_permissions).format(
                                        disabledPermissions.joinToString(", "){
                                                p->p.name
                                        }
                                    )
                                    // Only the collapsed text is replaced here. The BigTextStyle
                                    // set earlier still carries the original body.
                                    mBuilder.setContentText(formattedBody)
                                }
                            }
                            launchInApplicationScope {
                                notificationManager.sendNotificationCoroutine3()
                            }
                            return@run true
                        }
                        "child_paired_reached_all_done" -> {

                            // A null payload skips both the tracking and the coroutine, but the
                            // notification is still muted.
                            val content = notificationData.payload

                            if (content != null) {
                                val childId = content.senderUserId
                                val analytics = notificationManager.analytics
                                val prefs = notificationManager.prefs

                                val parentId: String = prefs.getString("ParentId")
                                // "AccountCreatedChildren" records children already reported, so
                                // each child's add event is logged once. For example, with an
                                // empty set, child c1 logs with "first_child" and the set becomes
                                // {c1}. Child c2 then logs with "" and the set becomes {c1, c2}. A
                                // repeat of c1 only writes the log line.
                                val previouslyAddedChildren: MutableSet<String> = prefs.getStringSet(
                                    "AccountCreatedChildren").toMutableSet()
                                val isFirstChild = previouslyAddedChildren.isEmpty()
                                if(previouslyAddedChildren.contains(childId)){
                                    Logger2.log("Ignore track 'account created' already reported for child:$childId", "CHILD_PAIR_PROCESS")
                                }
                                else {
                                    val additionalPayload = mapOf("child_id" to childId, "parent_id" to parentId)
                                    analytics.logEvent(EventType.AddChildEvent, TrackedEvent.Success, isFirstChild.let { if (it) "first_child" else "" }, additionalPayload)
                                    previouslyAddedChildren.add(childId)
                                    prefs.putStringSet("AccountCreatedChildren", previouslyAddedChildren.toList())
                                }

                                // Runs whether or not the analytics event was already reported for
                                // this child.
                                launchInApplicationScope {
                                    notificationManager.sendNotificationCoroutine4(content)
                                }
                            }
                            return@run true
                        }

                        "parents_subscription_updated" -> {
                            Logger2.log("Subscription Updated", "BILLING")
                            // Gets the whole NotificationData, not just the payload.
                            applicationScope.launch {
                                notificationManager.sendNotificationCoroutine5(notificationData)
                            }
                            return@run true
                        }
                        "child_word_detected_received_app",
                            "child_word_detected_sent_app",
                                "child_word_detected_searched_app" -> {
                            Logger2.log("Offensive content updated", "CHILD_OFFENSIVE_WORDS")
                            val metaData = notificationData.payload?.metaData
                            // The matched words come in metaData, either as an encrypted JSON list
                            // or, when empty, as an empty string.
                            val offensiveWordEventRequest = notificationManager.gson.fromJson(
                                metaData, OffensiveWordEventRequest::class.java
                            )
                            val jsonContent =
                                if (!offensiveWordEventRequest.offensiveContent.isNullOrEmpty()) {
                                    notificationManager.keyRepository.decrypt(offensiveWordEventRequest.offensiveContent!!)
                                } else {
                                    offensiveWordEventRequest.offensiveContent ?: ""
                                }
                            var matchedWords: List<String>? = null
                            try {
                                // Lenient parsing accepts loosely formed JSON. Any parse failure
                                // leaves matchedWords null, so the body stays as sent.
                                val gson = GsonBuilder().setPrettyPrinting().setLenient().create()
                                matchedWords = gson.fromJson(jsonContent, object : TypeToken<List<String>>() {}.type)
                            } catch (_: Exception) {
                            }
                            // For example, body "Word detected" with ["a","b"] becomes "Word
                            // detected: a, b".
                            var updatedBody = notificationData.body
                            if (!matchedWords.isNullOrEmpty()) {
                                val matchedWordString = matchedWords.joinToString()
                                updatedBody += ": $matchedWordString"
                            }
                            mBuilder.setContentText(updatedBody)
                                .setStyle(
                                    NotificationCompat.BigTextStyle().bigText(updatedBody)
                                )
                            return@run false
                        }
                        "child_word_detected_frequent" -> {
                            Logger2.log("Offensive content updated", "CHILD_OFFENSIVE_WORDS")
                            val metaData = notificationData.payload?.metaData
                            // Same decrypt-and-parse steps as the branch above, but on
                            // quotaReachedContent.
                            val offensiveWordEventRequest = notificationManager.gson.fromJson(
                                metaData, OffensiveWordEventRequest::class.java
                            )
                            val jsonContent =
                                if (!offensiveWordEventRequest.quotaReachedContent.isNullOrEmpty()) { notificationManager.keyRepository.decrypt(offensiveWordEventRequest.quotaReachedContent!!)
                                }
                                else {
                                    offensiveWordEventRequest.quotaReachedContent  ?: ""
                                }
                            var matchedWords: List<String>? = null
                            try {
                                val gson = GsonBuilder().setPrettyPrinting().setLenient().create()
                                matchedWords = gson.fromJson(jsonContent, object : TypeToken<List<String>>() {}.type)
                            } catch (_: Exception) {
                            }

                            val summaryText = notificationData.summary
                            val body = notificationData.body
                            // The matched words go into the summary text, which becomes the title.
                            // With summary "%s used often" and ["x","y"], the title is "x, y used
                            // often". A summary without "%s" gets the words prefixed. With no
                            // words, the summary is used as is.
                            val extraContent = if (!matchedWords.isNullOrEmpty()) {
                                val matchedWordString = matchedWords.joinToString()
                                if (summaryText.contains("%s", true)) {
                                    summaryText.replace("%s", matchedWordString)
                                }
                                else {
                                    "$matchedWordString $summaryText"
                                }
                            } else {
                                summaryText
                            }

                            mBuilder.setContentTitle(extraContent.capitalizeFirst())
                            mBuilder.setContentText(body)
                                .setStyle(
                                    NotificationCompat.BigTextStyle().bigText(body)
                                )
                            return@run false
                        }
                        else -> {return@run false}
                    }
                }

                // A muted notification drops default sound, vibration and lights and uses low
                // priority. Otherwise, the default notification sound and all defaults are
                // applied.
                if (isMuted) {
                    Logger2.log("Notification is muted", "FCM_PARENT")
                    mBuilder.setDefaults(0)
                    mBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
                    mBuilder.setSound(null)
                } else {
                    val sound =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    mBuilder.setDefaults(Notification.DEFAULT_ALL)
                    mBuilder.setSound(sound)
                }

                // Sent for every parsed message, muted or not, and regardless of the alert field.
                // Its action is the click action, so receivers registered for that action can
                // react while the app runs.
                val instance: LocalBroadcastManager = LocalBroadcastManager.getInstance(
                    this
                )
                val intentFilter = Intent(notificationData.clickAction)
                intentFilter.putExtra("NotificationAction", notificationData.clickAction)
                intentFilter.putExtra("NotificationId", requestId)
                intentFilter.putExtra("IsFromNotification", true)
                instance.sendBroadcast(intentFilter)
                // The system notification is posted only when alert is non-empty and not "false"
                // in any letter case. For example, "true" posts, while "" or "FALSE" skip posting
                // and tracking entirely.
                if (!notificationData.alert.equals(
                        "false",
                        ignoreCase = true
                    ) && notificationData.alert.isNotEmpty()
                ) {
                    // The support banner flag and "AllActivitiesSeen" are set even if
                    // notifications then turn out to be disabled.
                    val sessionManager = notificationManager.sessionManager
                    sessionManager.showSupportBanner.value = true
                    val prefs = notificationManager.prefs
                    prefs.putBoolean("AllActivitiesSeen", true)
                    // Creates the channel before its importance is read, so the lookup below
                    // normally finds it.
                    NotificationChannelHelper.createParentNotificationChannel(this)
                    val notificationAllowed =
                        NotificationManager2.isNotificationAllowed(this)
                    val notifyOn =
                        if (notificationAllowed) {
                            val notificationManagerCompat = NotificationManagerCompat.from(this)
                            val appNotificationEnabled: Boolean
                            // From API 26 a user can switch off this one channel even while app
                            // notifications are allowed, so the channel's importance is checked
                            // too. Below API 26 the app-level check is simply repeated.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val channel =
                                    notificationManagerCompat.getNotificationChannel("com.evnevo.familykeeper.parentalcontrol.parents.channel")

                                // A missing channel counts as enabled
                                appNotificationEnabled = channel?.importance != NotificationManagerCompat.IMPORTANCE_NONE
                            } else {
                                appNotificationEnabled = NotificationManager2.isNotificationAllowed(this)
                            }

                            appNotificationEnabled
                        } else {
                            false
                        }
                    // When posted, the impression event is tracked. Otherwise, the same event is
                    // renamed NoImpressionEvent so the missed impression is still recorded.
                    if (notifyOn) {
                        val notificationManagerCompat = NotificationManagerCompat.from(this)
                        val notification = mBuilder.build()
                        notificationManagerCompat.notify(requestId, notification)
                        notificationManager.trackNotificationEvent(eventData)
                    } else {
                        eventData.eventName = EventType.NoImpressionEvent.name
                        notificationManager.trackNotificationEvent(eventData)
                        Logger2.warn("Notification is ignored, impression is not available", "ANALYTICS")
                    }
                }
            }
        }
    }

    /**
     * Firebase calls this when it issues a new token. The token is passed to Iterable and synced
     * to the token repository off the main thread.
     */
    override fun onNewToken(token: String) {
        Logger2.log("Refreshed token: $token", "FCM_TOKEN")
        IterableFirebaseMessagingService.handleTokenRefresh()
        launchInApplicationScope {
            fcmTokenSync(fcmTokenRepository)
        }
    }
}
