/*
 * When the map has loaded, draws a circle of the activity's radius through its maps fragment, if
 * that fragment exists.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.google.android.gms.maps.GoogleMap

class AddPlaceMapCallback(private val activity: AddPlaceActivity) :
    GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        activity.mapsFragment?.drawCircle(activity.radius)
    }

}
