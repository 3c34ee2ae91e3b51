/*
 * Builds the untyped click callback for the categories list, and acts only when the item is a
 * Category. The operation code picks the action: -1 forwards to the optional listener; 6 and 7 log
 * an analytics event and then enable or disable the category through the fragment; any other code,
 * including null, does nothing.
 */
package parent.webprotection

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.filter.Category

internal fun CategoryClickHandler(
    fragment: WebProtectionSettingsFragment,
    categoryClickListener: ((
    view: View,
    domainItem: Category,
    position: Int,
    operation: Int?
) -> Unit)?
): (View, Any, Int, Int?) -> Unit = { view: View,
      item: Any,
      position: Int,
      operation: Int? ->
    val category = item as? Category
    if (category != null) {
        when (operation) {
            -1 -> {
                categoryClickListener?.invoke(view, category, position, operation)
            }

            6 -> {
                fragment.analyticsHub.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.WpCategoryEnabled,
                    "id: ${category.categoryId}"
                )
                // A null categoryId is sent as an empty string, while the log text above shows it
                // as "id: null".
                fragment.updateCategoryStatus(category.categoryId.orEmpty(), position, true)
            }

            7 -> {
                fragment.analyticsHub.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.WpCategoryDisabled,
                    "id: ${category.categoryId}"
                )
                fragment.updateCategoryStatus(category.categoryId.orEmpty(), position, false)
            }

            else -> {}
        }
    }
}
