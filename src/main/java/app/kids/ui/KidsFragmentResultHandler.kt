package app.kids.ui

import app.maps.MapController
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

/**
 * Callback for when the map controller is ready.
 */
class KidsFragmentResultHandler(private val fragment: KidsFragment) : (MapController) -> Unit {

    override operator fun invoke(controller: MapController) {
        // isReady is set before updateMap so the update sees the map as ready.
        fragment.isReady = true
        fragment.updateMap()
    }
}
