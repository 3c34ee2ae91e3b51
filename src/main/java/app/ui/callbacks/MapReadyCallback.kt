/*
 * Receives the ready GoogleMap and configures it for one of two hosts, chosen by type: 0 means a
 * PlacePickerActivity and any other value a MapsFragment. The map is stored on the host first, and
 * then zoom, listeners and, for the picker, the selected child's last location are applied. target
 * must match type, or the cast throws ClassCastException.
 */
package app.ui.callbacks

import app.summary.ChildInfoWindowAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity
import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R

class MapReadyCallback(private val target: Any, private val type: Int) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        when(this.type) {
            0 -> {
                val activity = target as PlacePickerActivity
                activity.map = googleMap
                // Zoom 20 gives the camera a level even with no selected child; with a child, the
                // move below recentres at the same zoom.
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(20f))
                activity.map.setOnCameraIdleListener(activity)

                val child = activity.selectedChild
                if (child != null) {
                    // lastLocation may be null, in which case parseLocation receives null.
                    val locationData = child.lastLocation?.getLocationData()
                    val loc = activity.injectedHelper.parseLocation(locationData)
                    activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 20f))
                }
            }
            else -> {
                val fragment = target as MapsFragment
                fragment.map = googleMap
                googleMap.uiSettings.setAllGesturesEnabled(fragment.interactive)
                // Without a context no style is loaded and the default style is applied
                fragment.map?.setMapStyle(
                    fragment.context?.let {
                        MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style)
                    }
                )
                // fragment.map is a mutable nullable property, so it is re-read into a local; a
                // null value ends setup here.
                val map = fragment.map ?: return
                map.moveCamera(CameraUpdateFactory.zoomTo(15f))
                map.setPadding(200, 200, 200, 200)
                map.setInfoWindowAdapter(
                    ChildInfoWindowAdapter(
                        fragment.requireContext()
                    )
                )
                map.setOnInfoWindowLongClickListener { marker ->
                    fragment.onInfoWindowLongClick(marker)
                }
                map.setOnMarkerClickListener(fragment)
                // The optional callback gets the map last, once zoom, padding, the adapter and the
                // listeners are all in place.
                fragment.mapCallback?.invoke(map)
            }
        }



    }
}
