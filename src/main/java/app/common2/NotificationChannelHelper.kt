/*
 * Registers a silent, high-importance notification channel on API 26 and above, badge shown. The
 * system NotificationManager is asked whether the channel id already exists, and a new channel is
 * built and registered only when that lookup returns null, so repeated calls leave an existing
 * channel untouched.
 */
package app.common2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.resources.StringRes

object NotificationChannelHelper {

    fun createParentNotificationChannel(context: Context) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // NotificationChannel exists only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id looked up here and the id given to the new channel must stay identical, or
            // the existence check never matches.
            if (notificationManager.getNotificationChannel(
                    "com.evnevo.familykeeper.parentalcontrol.parents.channel",
                ) == null
            ) {
                val channelId = "com.evnevo.familykeeper.parentalcontrol.parents.channel"
                val description: CharSequence = context.getString(StringRes.lbl_familykeeper)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, description, importance)

                mChannel.setShowBadge(true)

                // A null sound with null audio attributes makes notifications on this channel play
                // no sound.
                mChannel.setSound(null, null)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }
}
