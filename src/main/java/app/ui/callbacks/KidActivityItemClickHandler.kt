package app.ui.callbacks

import android.view.View
import com.evnevo.familykeeper.parent.data.responses.ActivityDataItem
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity
import app.di.DeeplinkHandler
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class KidActivityItemClickHandler(private val activity: KidActivitiesActivity) :
    Function4<View, Any, Int, Int?, Unit> {
    override fun invoke(
        view: View,
        activityItem: Any,
        position: Int,
        extra: Int?,
        ) {
        // The item must be an ActivityDataItem, or this cast throws.
        val item = activityItem as ActivityDataItem
        // Only an explicit false marks the item read. A null isRead is left untouched.
        if (item.isRead == false) {
            val model = activity.viewModel
            val activityId = item.activityId
            model.viewModelScope.launch {
                model.setActivityRead(activityId)
            }
            // The local item and its row update at once, without waiting for the launched call.
            item.markAsRead()
            activity.kidActivitiesAdapter.notifyItemChanged(position)
        }
        if(!item.deeplink.isBlank()) {
            DeeplinkHandler.routeDeeplink(activity,activity.sessionManager,activity.userStateManager,Intent().putExtras(DeeplinkHandler.buildDeeplinkBundle(item.deeplink)),"activity")
        }
    }
}
