/*
 * Shows a form for adding or editing a place for a child, with name, address and radius fields, a
 * map preview and a save button. Intent extras set the child, an existing place, a geofence flag
 * and an action code. Text watchers on the three fields can set three validity flags, which feed
 * one combined LiveData whose value is passed on each change to the save-enabled action. The
 * address comes back from a picker launched through `placePickerLauncher`, and the map marker
 * follows the place's coordinate or, failing that, the child's last location. Saving copies the
 * fields into `place` and starts `addOrUpdatePlace` in the view model's scope.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapColorScheme
import app.databinding.LocationFormBinding
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment
import com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R

import app.parent.coroutines.addOrUpdatePlace
import app.auth.LocationParser
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.getTrimmedText
import app.extensions.hide
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick
import app.extensions.setTextValue
import app.ui.callbacks.AbstractAddPlaceActivity
import app.ui.callbacks.AddPlaceNameWatcher
import app.ui.callbacks.AddPlaceMapCallback
import app.ui.callbacks.AddPlaceObserverCoroutine
import app.ui.callbacks.AddressTextWatcher
import app.ui.callbacks.AddPlaceDistanceClickHandler
import app.ui.callbacks.OpenPlacePickerAction
import app.ui.callbacks.RadiusTextWatcher
import app.ui.callbacks.SetSaveEnabledAction
import app.logging.Logger2

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Implementing `(View) -> Unit` lets the activity itself be passed to `setOnClick`, and `invoke`
 * then handles those clicks by view id.
 */
@AndroidEntryPoint
class AddPlaceActivity : AbstractAddPlaceActivity<LocationFormBinding>(), (View) -> Unit {
    @Inject
    lateinit var secureData: LocationParser

    @Inject
    lateinit var analytics: AnalyticsHub

    var mapsFragment: MapsFragment? = null
    var child: Child? = null
    /**
     * Becomes true only inside the map callback, and `updateMapLocation` shows no marker while it
     * is false.
     */
    var mapReady: Boolean = false
    var potentialGeofence: Boolean = false
    val placeViewModel: AddPlaceViewModel by viewModels()
    var place: Place = Place()
    /**
     * Holds the default radius. Saving compares against this same 500.0 to decide whether to log a
     * radius-edit event.
     */
    var radius = 500.0
    /**
     * Overwritten only by an "Action" extra.
     */
    var action: Int = 2

    /**
     * The flags start with no value, and `updateAllValid` treats a missing value as false.
     */
    val nameFlag = MutableLiveData<Boolean>()
    val addressFlag = MutableLiveData<Boolean>()
    val radiusFlag = MutableLiveData<Boolean>()

    /** Creating Observers **/
    val allValid = MediatorLiveData<Boolean>().apply {
        // Each source recomputes the combined value. For example, name true, address true and
        // radius unset gives false.
        addSource(nameFlag) { updateAllValid(this) }
        addSource(addressFlag) { updateAllValid(this) }
        addSource(radiusFlag) { updateAllValid(this) }
    }

    val placePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The picker returns the confirmed place: its address fills the field, its coordinate
            // goes to the place being saved.
            it.data?.getParcelableExtra<Place>("Place")?.let { picked ->
                place.coordinate = picked.coordinate
                binding.cvAddress.editText.setTextValue(picked.address)
                // Runs after the coordinate is assigned, so the marker moves to the picked place
                // once the map is ready.
                updateMapLocation()
            }
        }


    /**
     * Puts the save button back to enabled with its normal label and hides the spinner, reversing
     * the loading state set in `invoke`.
     */
    fun resetSaveButton() {
        val button = binding.btnSave.apply {
            isEnabled = true
        }
        button.text = getString(R.string.lbl_save)
        binding.spinKit.hide()
    }

    private fun updateAllValid(r: MediatorLiveData<Boolean>) {
        r.value = nameFlag.value == true && addressFlag.value == true && radiusFlag.value == true
    }

    override fun setUpViews() {
        binding.toolbar.toolbar.run {
            setupToolbar(
                this,
                getString(R.string.lbl_add_a_new_place),
                color = R.color.white
            )
        }
        binding.btnSave.run {
            setOnClick(this@AddPlaceActivity)
        }
        binding.cvAddress.editText.setOnClick(OpenPlacePickerAction(this))
        binding.cvRadius.editText.setOnClick(AddPlaceDistanceClickHandler(this))
        binding.cvName.editText.addTextChangedListener(AddPlaceNameWatcher(this))
        binding.cvAddress.editText.addTextChangedListener(AddressTextWatcher(this))
        binding.cvRadius.editText.addTextChangedListener(RadiusTextWatcher(this))

        //Map Fragment
        mapsFragment =
            supportFragmentManager.findFragmentById(R.id.mapview) as MapsFragment
        // Intent extras
        intent.extras?.also { extras ->
            if (extras.containsKey("Child")) {
                // A missing or null parcel falls back to an empty `Child`. The map callback is
                // registered only inside this branch, so without a "Child" extra `mapReady` stays
                // false.
                child = extras.getParcelable<Child>("Child") ?: Child()

                // Init map
                mapsFragment?.mapCallback = { map ->
                    map.setMapColorScheme(MapColorScheme.LIGHT)
                    val listener = AddPlaceMapCallback(this)
                    map.setOnMapLoadedCallback(listener)
                    mapReady = true
                    updateMapLocation()
                }
            }
            if (extras.containsKey("Place")) {
                place = extras.getParcelable<Place>("Place") ?: Place()
                // Taking the radius from the stored place means an unedited save keeps that
                // place's radius, not the 500.0 default.
                radius = place.radius
                populateFields()
            } else extras.getString("PlaceName")?.also {
                binding.cvName.editText.setTextValue(it)
            }
            if (extras.containsKey("PotentialGeofence"))
                potentialGeofence = extras.getBoolean("PotentialGeofence")
            if (extras.containsKey("Action"))
                action = extras.getInt("Action")

            // A missing "sources" extra is logged as an empty string.
            val source = extras.getString("sources").orEmpty()
            analytics.logEvent(
                EventType.ImpressionEvent,
                TrackedEvent.LocationAddShow,
                source
            )
        }

        /* Event Launch Coroutine */
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED, AddPlaceObserverCoroutine(this))

        val saveEnabledAction =
            SetSaveEnabledAction(this)
        // Every change to `allValid`, true or false, is passed to the save-enabled action.
        val observer = Observer<Boolean> { value ->
            saveEnabledAction.invoke(value)
        }
        allValid.observe(this, observer)
    }

    fun updateMapLocation() {
        // The place's own coordinate takes priority over the child's last location. A missing key
        // becomes 0.0, so a map holding only "latitude" puts the marker at longitude 0.0.
        val coordinates: LatLng? = when {
            place.coordinate.isNotEmpty() ->
                LatLng(
                    place.coordinate["latitude"]?.toDouble() ?: 0.0,
                    place.coordinate["longitude"]?.toDouble() ?: 0.0
            ).also {
                Logger2.log("Coordinates -> ${it.latitude}, ${it.longitude}", "PLACE_PICKER")
            }
            child != null ->
                secureData.parseLocation(child?.lastLocation?.getLocationData())
            else -> null
        }
        // Both the map callback and the picker call this method, so the marker appears after
        // whichever of the two happens last.
        if (mapReady && coordinates != null) {
            mapsFragment?.let { MapsFragment.showMarker(it, coordinates) }
        }
    }

    fun populateFields() {
        binding.cvName.editText.setTextValue(place.name)
        binding.cvAddress.editText.setTextValue(place.address)
        // The radius is shown as a whole number with an "ft" suffix, so 500.0 is shown as "500ft".
        binding.cvRadius.editText.setTextValue("${radius.toInt()}ft")
        updateMapLocation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the activity instead of navigating elsewhere.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun invoke(view: View) {
        when (view.id) {
            R.id.btnSave -> {
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.LocationSave)
                // The place is filled in this order: trimmed name and address, radius, geofence
                // flag, and then `setEncrypted`, which runs last so it sees the final values.
                place.apply {
                    name = binding.cvName.editText.getTrimmedText()
                    address = binding.cvAddress.editText.getTrimmedText()
                    radius = this@AddPlaceActivity.radius
                    isPotentialGeofence = this@AddPlaceActivity.potentialGeofence
                    setEncrypted()
                }
                // The button shows loading before the child check, so it switches to loading even
                // when no save is started.
                binding.btnSave.showLoading(null)

                // No save is launched when there is no child or the child has no id.
                child?.id?.let { childId ->
                    if (!radius.equals(500.0)) {
                        analytics.logEvent(
                            EventType.ChangeEvent,
                            TrackedEvent.LocationRadiusEdit,
                            "radius_selected, place_add: ${if (place.id.isBlank()) "true" else "false"}"
                        )
                    }

                    // Launching in `viewModelScope` ties the save to the view model's lifetime,
                    // not to this activity instance.
                    placeViewModel.viewModelScope.launch {
                        placeViewModel.addOrUpdatePlace(place, childId)
                    }
                }

            }
        }
    }
}
