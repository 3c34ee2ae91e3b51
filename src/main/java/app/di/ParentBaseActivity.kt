/*
 * Base for the parent app's screens. It inflates the data-binding layout named by layoutId, makes
 * the activity the binding's lifecycle owner, and then calls setUpViews, so subclasses can use
 * binding there. Its prefs, notificationManager and sessionManager fields are filled by the
 * activity component before use. handleNotificationIntent passes notification event data from the
 * launch intent on to the notification manager.
 */
package app.di

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsHub
import app.common.BaseActivity
import app.core.SharedPreferencesStore
import app.fcm.notify.NotificationManager2
import com.evnevo.familykeeper.domain.models.NotificationEventData
import javax.inject.Inject

abstract class ParentBaseActivity<DB : ViewDataBinding>(@LayoutRes val layoutId: Int) :
    BaseActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var prefs: SharedPreferencesStore

    @Inject
    lateinit var notificationManager: NotificationManager2

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    lateinit var binding: DB

    var stateFlags: Int = NO_FLAGS

    abstract fun setUpViews()
    /**
     * Registered while the activity is being constructed, which is before it starts, as
     * registerForActivityResult requires. The empty callback discards any result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId) as DB
        binding.apply {
            this.lifecycleOwner = this@ParentBaseActivity
        }
        setUpViews()
    }

    // Forwards the notification event data when the activity was opened from a notification.
    fun handleNotificationIntent(analyticsHub: AnalyticsHub) {
        intent.extras?.let {
            // Both extras must be present, otherwise nothing is tracked.
            if (!it.containsKey("IsFromNotification") || !it.containsKey("NotificationEventData")) {
                return
            }
            notificationManager.trackNotificationEvent(
                it.getParcelable<Parcelable>("NotificationEventData")!! as NotificationEventData,
            )
        }
    }
}
