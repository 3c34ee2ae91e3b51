/*
 * Handles a click that opens the general screen time setup screen for the fragment's child. It
 * logs an analytics click first when a child is set.
 */
package app.screentime

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity

internal class AddScheduleClickLambda(
  private val fragment: ScreenTimeAppsFragment
) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.apply {
      child?.let { child ->
        analytics.logEventWithData(
          EventType.ClickEvent,
          TrackedEvent.ScreentimeGeneralSet,
          mapOf(Pair("child_id", child.id))
        )
      }
      // This is skipped when the fragment has no activity. With no child the launch still runs,
      // carrying null id and nickname extras.
      activity?.let { activity ->
        val bundle = bundleOf(
          "ChildId" to child?.id,
          "ChildName" to child?.nickname,
          "ExtrasGeneralScreenTime" to true
        )
        val intent = Intent(activity, AddScheduleActivity::class.java)
        intent.putExtras(bundle)
        permissionLauncher.launch(intent)
      }
    }
  }
}
