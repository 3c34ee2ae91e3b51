/*
 * Lets the user pick a location on a Google map and returns it to the caller. setUpViews starts a
 * lifecycle observer and wires the address field and confirm button to this activity, which is its
 * own click handler through invoke. It also initializes Places once, reads an optional Child extra
 * and requests the map asynchronously. Each time the camera settles, its target becomes the
 * selected coordinate and a location lookup starts. Tapping the address opens Places autocomplete,
 * whose result goes to PlacePickerResultCallback, and confirming packs the shared place and
 * coordinate into the result before finishing.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.AbstractPlacePickerActivity
import app.ui.callbacks.MapReadyCallback
import app.ui.callbacks.PlacePickerObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place.Field as PlaceField
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.vms.PlacePickerViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.parent.coroutines.getLocationInfo
import app.databinding.AddressBinding
import app.extensions.hexToBytes
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setOnViewClick
import kotlinx.coroutines.launch
import app.auth.LocationParser
import java.nio.charset.StandardCharsets
import java.util.Arrays
import javax.inject.Inject

/**
 * Implementing (View) -> Unit lets the activity itself be passed to setOnViewClick, and invoke
 * then tells the two views apart by ID.
 */
class PlacePickerActivity: AbstractPlacePickerActivity<AddressBinding>(), GoogleMap.OnCameraIdleListener,
    (View) -> Unit {

    @Inject
    lateinit var injectedHelper: LocationParser
    lateinit var map: GoogleMap
    val viewModel: PlacePickerViewModel by viewModels()
    val place = Place()
    /**
     * Stays null until the first camera-idle event; while it is null, confirming closes the
     * activity without setting a result.
     */
    private var selectedLatLng: LatLng? = null
    /**
     * Stays null unless the launching intent carries a Child extra.
     */
    var selectedChild: Child? = null
    private val mapReadyCallback = MapReadyCallback(this, 0)


    /**
     * Launcher for the autocomplete activity.
     */
    private val autocompleteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PlacePickerResultCallback(this)
        )



    override fun setUpViews() {
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED, PlacePickerObserver(this))

        binding.tvAddress.setOnViewClick(this@PlacePickerActivity)
        binding.btnConfirmLocation.setOnViewClick(this@PlacePickerActivity)
        // The loop below indexes mask with placesKey's indices, so the two hex strings must decode
        // to arrays of the same length.
        val placesKey = "0732B0DB9F12EA8C9E6BDFD3D009E567834C5A3CEB05F93834194A456E357A9FBEEBA27130F53C".hexToBytes()
        val mask = "467BCABACC6BABFCD42D90B8BD3D941EEF040E758936B441576E1E27584730CB8799F35C628D75".hexToBytes()
        val decodedKey = ByteArray(placesKey.size)
        // XOR-combine both byte arrays
        for (i in placesKey.indices) {
            decodedKey[i] = (placesKey[i].toInt() xor mask[i].toInt()).toByte()
        }
        if (!Places.isInitialized()){
            // The XOR-combined bytes are read as UTF-8 and passed as the Places key; the
            // isInitialized check keeps a recreated activity from initializing Places twice.
            Places.initialize(applicationContext, String(decodedKey, StandardCharsets.UTF_8))
            }
        intent.extras?.apply {
                if (this.containsKey("Child")) {
                    // A Child key whose parcelable reads back as null falls back to a default
                    // Child instead of leaving the field null.
                    selectedChild = this.getParcelable("Child") ?: Child()
                }
            }
        // The cast allows null, so if the layout has no map fragment the map is never requested
        // and no camera events arrive.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        mapFragment?.getMapAsync(mapReadyCallback)
        }

    override fun invoke(view: View) {
        when (view.id) {
            R.id.tvAddress -> {
                // Autocomplete returns only these four fields, so the result callback can read
                // nothing else from the chosen place.
                val fields = Arrays.asList(
                    PlaceField.ID,
                    PlaceField.NAME,
                    PlaceField.ADDRESS,
                    PlaceField.LAT_LNG,
                )
                val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN,
                    fields
                )
                    .build(this)
                autocompleteLauncher.launch(intent)
            }
            R.id.btnConfirmLocation -> {
                // With no camera target yet, no result is set; finish still runs, so the caller
                // receives a cancelled result.
                selectedLatLng?.let { latLng ->
                    val intent = Intent()
                    intent.putExtra("Place", place)
                    intent.putExtra("LatLng", latLng)
                    // The coordinate is stored as strings, so a latitude of 32.08 becomes "32.08".
                    place.coordinate = hashMapOf(
                        "latitude" to latLng.latitude.toString(),
                        "longitude" to latLng.longitude.toString()
                    )
                    setResult(RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    /**
     * Reads the lateinit map, so map must be assigned before the camera first goes idle.
     */
    override fun onCameraIdle() {
        val position: CameraPosition = map.cameraPosition
        selectedLatLng = position.target
        selectedLatLng?.let {
            // The confirm button switches to its loading state before the lookup for this target
            // starts.
            binding.btnConfirmLocation.showLoading(null)
            val latitude = it.latitude.toString()
            val longitude = it.longitude.toString()
            // The lookup runs in lifecycleScope, so it is tied to the activity's lifecycle and
            // cancelled when the activity is destroyed. Coordinates are passed as strings.
            lifecycleScope.launch {
                viewModel.getLocationInfo(this@PlacePickerActivity, latitude, longitude)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
