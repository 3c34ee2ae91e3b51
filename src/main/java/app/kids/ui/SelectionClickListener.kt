package app.kids.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import kotlin.jvm.internal.Ref
import lg.q_2

/**
 * The target and data are cast according to type, so each caller must pass the matching pair: 0
 * takes a PermissionRequestFragment and a Ref holding the source, 1 takes a FilterItem, and any
 * other value takes a Place.
 */
internal class SelectionClickListener(
    private val type: Int,
    private val target: Any?,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val permissionRequest = target as PermissionRequestFragment
                @Suppress("UNCHECKED_CAST")
                val source = data as Ref.ObjectRef<String>
                permissionRequest.analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.GiveAccessX,
                    "feature_type:${source.element}"
                )
                permissionRequest.h()
            }
            1 -> {
                // If the handler is null, the click does nothing.
                val handler = target as q_2?
                val item = data as FilterItem
                handler?.e(view, item, 6)
            }
            else -> {
                val handler = target as q_2?
                val place = data as Place
                handler?.e(view, place, 0)
            }
        }
    }
}
