/*
 * One click listener that branches on type. Type 0 logs a permission-dialog click and dismisses
 * that dialog, type 1 passes a FilterItem to a three-argument handler, and any other value passes
 * a Place.
 */
package app.kids.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import kotlin.jvm.internal.Ref
import kotlin.jvm.functions.Function3

internal class SelectionClickListener(
    private val type: Int,
    private val target: Any?,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Type 0 needs a non-null PermissionRequestFragment as target and a string holder
                // as data, or the casts throw.
                val permissionRequest = target as PermissionRequestFragment
                @Suppress("UNCHECKED_CAST")
                val source = data as Ref.ObjectRef<String>
                permissionRequest.analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.GiveAccessX,
                    "feature_type:${source.element}"
                )
                permissionRequest.dismiss()
            }
            1 -> {
                val handler = target as Function3<View, FilterItem, Int, Unit>?
                val item = data as FilterItem
                // A null handler makes this branch, and the Place branch, do nothing.
                handler?.invoke(view, item, 6)
            }
            else -> {
                val handler = target as Function3<View, Place, Int, Unit>?
                val place = data as Place
                handler?.invoke(view, place, 0)
            }
        }
    }
}
