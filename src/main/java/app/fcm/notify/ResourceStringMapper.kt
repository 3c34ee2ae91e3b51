/*
 * Adapts a context into a function that turns each item's label resource into text.
 */
package app.fcm.notify

import android.content.Context
import app.filter.PermissionItem

class ResourceStringMapper(private val context: Context)
    : (PermissionItem) -> String {
    override fun invoke(item: PermissionItem) =
        context.getString(item.label)
}
