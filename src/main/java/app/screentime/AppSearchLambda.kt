package app.screentime

import app.schedule.ui.AppsAdapter
import app.summary.FilterableListAdapter

internal class AppSearchLambda(
  private val fragment: ScreenTimeAppsFragment
) : (String) -> Unit {
  override fun invoke(query: String) {
    fragment.apply {
      (appsAdapter as AppsAdapter).also {
        it.AppSearchFilter().filter(query)
      }
    }
  }
}
