/*
 * Watches the session's children list and, once the list is non-empty, selects the child whose id
 * matches the launch intent's child_id extra. It then removes that extra so later emissions do not
 * select the same child again.
 */
package app.ui.callbacks

import app.utils.CoroutineUtils
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class MainChildSelectCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.parentSessionViewModel.childrenFlow.collect { children ->
            CoroutineUtils.ensureActive(scope)
            children.size

            if (children.isNotEmpty()) {
                CoroutineUtils.ensureActive(scope)
                CoroutineUtils.ensureActive(activity)
                val keys = activity.intent.extras?.keySet()
                val list = keys?.toList()
                list.toString()

                if (activity.intent.hasExtra("child_id")) {
                    // The match is made against the flow's current value, not the list passed to
                    // this collect call.
                    val children = activity.parentSessionViewModel.childrenFlow.value
                    children.size
                    val targetChild = children.firstOrNull {
                        it.id == activity.intent.getStringExtra("child_id" )
                    }

                    // If no child matches, the extra stays in place and the check runs again on
                    // the next emission.
                    if (targetChild != null) {
                        activity.parentSessionViewModel.selectChild(targetChild)
                        activity.intent.removeExtra("child_id")
                    }
                }
            }
        }
    }
}
