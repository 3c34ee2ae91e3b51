/*
 * A click listener that asks the fragment to handle its state action, but only when the session's
 * current children list is not empty.
 */
package app.locationhistory

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment

internal class ClearRouteClickHandler(
        private val fragment: FeatureTrackLocationFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (!fragment.sessionManager.childrenFlow.value.isEmpty()) {
            fragment.handleStateAction()
        }
    }
}
