/*
 * Handles a click on one row of the kid activities list. An unseen item is marked seen through the
 * view model in its coroutine scope, and is also updated locally at once so the adapter redraws
 * that row. Then any non-blank deeplink on the item is routed with the activity's session manager
 * and repository.
 */
package app.ui.callbacks

import android.view.View
import com.evnevo.familykeeper.parent.data.responses.ActivityDataItem
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity
import app.di.DeeplinkHandler
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.parent.coroutines.markActivitySeen

class KidActivityItemClickHandler(private val activity: KidActivitiesActivity) :
    Function4<View, Any, Int, Int?, Unit> {
    override fun invoke(
        view: View,
        activityItem: Any,
        position: Int,
        extra: Int?,
        ) {
        // The cast throws ClassCastException for any item that is not an ActivityDataItem, and
        // view and extra are not used.
        val item = activityItem as ActivityDataItem
        // Only an unseen item is marked seen.
        if (!item.seen) {
            val model = activity.kidActivitiesViewModel
            val activityId = item.id
            model.viewModelScope.launch {
                model.markActivitySeen(activityId)
            }
            // The flag is set without waiting for the launched call, so the row updates at once
            // even if marking fails.
            item.seen = true
            activity.kidActivitiesAdapter.notifyItemChanged(position)
        }
        if(!item.deeplink.isBlank()) {
            // The deeplink becomes an extras bundle on an empty Intent and is routed with the
            // source label activity.
            DeeplinkHandler.routeDeeplink(activity,activity.sessionManager,activity.activityRepository,Intent().putExtras(DeeplinkHandler.buildDeeplinkBundle(item.deeplink)),"activity")
        }
    }
}
