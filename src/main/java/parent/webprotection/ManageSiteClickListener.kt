/*
 * Adapts the untyped adapter callback to a DenyEntry callback. It forwards only DenyEntry items
 * with operation 0; other items, other operations or a null listener do nothing.
 */
package parent.webprotection

import android.view.View
import app.filter.DenyEntry

internal fun ManageSiteClickListener(
    denyClickListener: ((
    view: View,
    domainItem: DenyEntry,
    position: Int,
    operation: Int?
) -> Unit)?
): (View, Any, Int, Int?) -> Unit = { view: View,
      item: Any,
      position: Int,
      operation: Int? ->
    val domainItem = item as? DenyEntry

    if (domainItem != null && operation == 0) {
        denyClickListener?.invoke(view, domainItem, position, operation)
    }
}
