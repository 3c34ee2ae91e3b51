/*
 * Updates the app list's empty state after a search filter reports its result count. The no-apps
 * label shows for counts of zero or below. The search field is flagged and the query logged only
 * when text was typed.
 */
package app.screentime

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

internal class SearchResultCountLambda(
  private val fragment: ScreenTimeAppsFragment
) : (Int) -> Unit {
  override fun invoke(count: Int) {
    fragment.apply {
      // With no child selected, the label and search field are left unchanged.
      val child = child ?: return
      binding.apply {
        tvNoApps.visibility = if (count <= 0) {
          View.VISIBLE
        } else {
          View.GONE
        }
        if (count <= 0) {
          if (cvAppSearch.editText.text.toString().isNotEmpty()) {
            cvAppSearch.showError("", null)
            analytics.logEvent(
              EventType.ImpressionEvent,
              TrackedEvent.ScreentimeAppNoResults,
              cvAppSearch.editText.text.toString(),
              mapOf(Pair("child_id", child.id))
            )
          }
        } else {
          cvAppSearch.clearError(true)
        }
      }
    }
  }
}
