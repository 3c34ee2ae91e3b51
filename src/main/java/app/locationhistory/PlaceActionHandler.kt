/*
 * Turns a click on a row of the places list into one of three actions, picked by the action code.
 * Edit opens AddPlaceActivity through the fragment's addPlaceLauncher. Delete only opens a
 * confirmation dialog, whose PlaceDialogListener holds the place. Any other code, null included,
 * moves the fragment's map camera to the place. Analytics events are logged for edit and delete
 * only.
 */
package app.locationhistory

import android.content.Intent
import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.BaseConfirmationDialog
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Handles click events on places in [PlacesFragment]
 */
class PlaceActionHandler(private val fragment: PlacesFragment) : (View, Any, Int, Int?) -> Unit {
    /**
     * Invoked when a click event is emitted; the adapter of [PlacesFragment] holds only places.
     */
    override fun invoke(view: View, item: Any, position: Int, action: Int?) {
        // Throws ClassCastException if the adapter ever passes an item that is not a Place.
        val place = item as Place
        // 1: edit, 0: delete, otherwise focus the map on the place
        when (action) {
            1 -> {
                fragment.analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.LocationEdit,
                )
                // The child, the place and the action code 1 go along as extras. Launching through
                // addPlaceLauncher lets the fragment receive the activity's result.
                val activity = Intent(
                    fragment.activity, AddPlaceActivity::class.java,
                )
                activity.putExtra("Child", fragment.child)
                activity.putExtra("Place", place)
                activity.putExtra("Action", 1)
                fragment.addPlaceLauncher.launch(activity)
            }

            0 -> {
                fragment.analytics.logEvent(EventType.ClickEvent, TrackedEvent.LocationDelete)
                val dialogConfiguration = BaseConfirmationDialog.DialogConfiguration(
                    titleString = fragment.getString(R.string.lbl_delete_place, place.name),
                    description = R.string.msg_delete_place_confirmation,
                )
                // The dialog title carries the place name, through the lbl_delete_place format
                // string.
                val dialog = ConfirmationDialog.Factory().newInstance(
                    dialogConfiguration,
                )
                // Nothing is deleted here. Deletion is left to PlaceDialogListener, the dialog's
                // listener.
                dialog.listener = PlaceDialogListener(fragment, place)
                dialog.show(fragment.childFragmentManager, ConfirmationDialog.TAG)
            }

            else -> {
                val coordinate = place.coordinate
                // A missing coordinate becomes 0.0, so a place without a latitude or longitude
                // moves the camera to 0.0 on that axis. When the map is null, the safe call skips
                // the camera move entirely.
                val lat: Double = coordinate["latitude"]?.toDouble() ?: 0.0
                val lng: Double = coordinate["longitude"]?.toDouble() ?: 0.0
                val latLng = LatLng(lat, lng)
                fragment.mapFragment.map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 16.5f)
                )
            }
        }
    }
}
