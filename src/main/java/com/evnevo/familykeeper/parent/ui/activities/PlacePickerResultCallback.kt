package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.libraries.places.widget.Autocomplete

/**
 * Result of the address search: the map moves to the chosen place, and the camera-idle lookup
 * that follows fills in its address. A cancelled search leaves the map where it is.
 */
class PlacePickerResultCallback(
    private val activity: PlacePickerActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val latLng = Autocomplete.getPlaceFromIntent(data)?.latLng ?: return
            activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20f))
        }
    }
}
