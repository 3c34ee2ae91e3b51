package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import maps.MapController

class AddPlaceMapCallback(private val activity: AddPlaceActivity) :
    MapController.MapActionListener {
    override fun onMapReady() {
        // If mapsFragment is null, no circle is drawn for the current radius.
        activity.mapsFragment?.drawCircle(activity.radius)
    }

}
