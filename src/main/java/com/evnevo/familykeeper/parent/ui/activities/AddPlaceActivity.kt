package com.evnevo.familykeeper.parent.ui.activities

import android.os.RemoteException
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
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment
import com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R

import app.parent.coroutines.AddPlaceCoroutine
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

import z7.s

import javax.inject.Inject

@AndroidEntryPoint
class AddPlaceActivity : AbstractAddPlaceActivity(), (View) -> Unit {
    @Inject
    lateinit var secureData: LocationParser

    @Inject
    lateinit var analytics: AnalyticsHub

    var mapsFragment: MapsFragment? = null
    var child: Child? = null
    var mapReady: Boolean = false
    var potentialGeofence: Boolean = false
    val placeViewModel: AddPlaceViewModel by viewModels()
    var place: Place = Place()
    var radius = 500.0
    var action: Int = 2

    val nameFlag = MutableLiveData<Boolean>()
    val addressFlag = MutableLiveData<Boolean>()
    val radiusFlag = MutableLiveData<Boolean>()

    /** Creating Observers **/
    val allValid = MediatorLiveData<Boolean>().apply {
        addSource(nameFlag) { updateAllValid(this) }
        addSource(addressFlag) { updateAllValid(this) }
        addSource(radiusFlag) { updateAllValid(this) }
    }

    val locationPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }


    /**
     * Undoes what showLoading did on save: re-enables the button, restores its label and hides the
     * spinner.
     */
    fun resetSaveButton() {
        val button = binding.btnSave.apply {
            isEnabled = true
        }
        button.text = getString(R.string.lbl_save)
        binding.spinKit.hide()
    }

    private fun updateAllValid(r: MediatorLiveData<Boolean>) {
        // A flag that was never set is null and counts as false, so Save stays disabled until all
        // three watchers have reported a valid value.
        r.value = nameFlag.value == true && addressFlag.value == true && radiusFlag.value == true
    }

    override fun initViews() {
        binding.toolbar.toolbar.run {
            setupToolbar(
                this@AddPlaceActivity,
                this,
                getString(R.string.lbl_add_a_new_place),
                isHomeEnabled = false,
                homeIcon = R.color.white
            )
        }
        binding.btnSave.run {
            setOnClick(this@AddPlaceActivity)
        }
        binding.address.editText.setOnClick(OpenPlacePickerAction(this))
        binding.radius.editText.setOnClick(AddPlaceDistanceClickHandler(this))
        binding.name.editText.addTextChangedListener(AddPlaceNameWatcher(this))
        binding.address.editText.addTextChangedListener(AddressTextWatcher(this))
        binding.radius.editText.addTextChangedListener(RadiusTextWatcher(this))

        //Map Fragment
        mapsFragment =
            supportFragmentManager.findFragmentById(R.id.mapview) as MapsFragment
        // Intent extras
        intent.extras?.also { extras ->
            if (extras.containsKey("Child")) {
                // A "Child" key holding null still yields an empty Child, so child is non-null
                // whenever the key exists and its last location becomes the map fallback.
                child = extras.getParcelable<Child>("Child") ?: Child()

                // Init map
                mapsFragment?.mapCallback = { map ->
                    val delegate = map.a
                    try {
                        delegate.Y(0)
                    } catch (e: RemoteException) {
                        // Rethrown unchecked so a failure is not silently swallowed inside the map
                        // callback.
                        throw RuntimeRemoteException(e)
                    }
                    val listener = AddPlaceMapCallback(this)
                    try {
                        delegate.R(s(listener))
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    mapReady = true
                    updateMapLocation()
                }
            }
            if (extras.containsKey("Place")) {
                place = extras.getParcelable<Place>("Place") ?: Place()
                // An edited place keeps its own radius; a new place keeps the 500.0 default.
                radius = place.radius
                // If the map is not ready yet, no marker is shown here; the map callback repeats
                // updateMapLocation once it is.
                populateFields()
            } else extras.getString("PlaceName")?.also {
                binding.name.editText.setTextValue(it)
            }
            if (extras.containsKey("PotentialGeofence"))
                potentialGeofence = extras.getBoolean("PotentialGeofence")
            if (extras.containsKey("Action"))
                action = extras.getInt("Action")

            val source = extras.getString("sources").orEmpty()
            analytics.logCycleEvent(
                EventType.ImpressionEvent,
                TrackedEvent.LocationAddShow,
                source
            )
        }

        /* Event Launch Coroutine */
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            AddPlaceObserverCoroutine(this@AddPlaceActivity)
        }

        val saveEnabledAction =
            SetSaveEnabledAction(this)
        val observer = Observer<Boolean> { value ->
            saveEnabledAction.invoke(value)
        }
        allValid.observe(this, observer)
    }

    fun updateMapLocation() {
        val coordinates: LatLng? = when {
            // Stored place coordinates win over the child's last location. A missing key becomes
            // 0.0, so a map holding only latitude 32.1 gives (32.1, 0.0).
            place.coordinate.isNotEmpty() ->
                LatLng(
                    place.coordinate["latitude"]?.toDouble() ?: 0.0,
                    place.coordinate["longitude"]?.toDouble() ?: 0.0
            ).also {
                Logger2.log("Coordinates -> ${it.latitude}, ${it.longitude}", "PLACE_PICKER")
            }
            child != null ->
                secureData.parseLocation(child?.lastLocation?.locationData)
            else -> null
        }
        // Coordinates found before the map is ready are dropped; the map callback calls this
        // again.
        if (mapReady && coordinates != null) {
            mapsFragment?.showMarker(coordinates)
        }
    }

    fun populateFields() {
        binding.name.editText.setTextValue(place.name)
        binding.address.editText.setTextValue(place.address)
        // The radius is truncated for display, so 500.7 shows as "500ft".
        binding.radius.editText.setTextValue("${radius.toInt()}ft")
        updateMapLocation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The activity is its own click handler, and only btnSave is handled.
     */
    override fun invoke(view: View) {
        when (view.id) {
            R.id.btnSave -> {
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.LocationSave)
                place.apply {
                    name = binding.name.editText.getTrimmedText()
                    address = binding.address.editText.getTrimmedText()
                    radius = this@AddPlaceActivity.radius
                    potentialGeofence = this@AddPlaceActivity.potentialGeofence
                    // This runs after every field above is assigned, so it sees the new values.
                    setEncrypted()
                }
                binding.btnSave.showLoading(null)

                // Without a child id nothing is saved, and the button stays in its loading state.
                child?.id?.let { childId ->
                    if (!radius.equals(500.0)) {
                        analytics.logCycleEvent(
                            EventType.ChangeEvent,
                            TrackedEvent.LocationRadiusEdit,
                            "radius_selected, place_add: ${if (place.id.isBlank()) "true" else "false"}"
                        )
                    }

                    // Because the save runs in viewModelScope, it survives configuration changes
                    // and is cancelled only when the ViewModel is cleared.
                    placeViewModel.viewModelScope.launch {
                        AddPlaceCoroutine(place, placeViewModel, childId)
                    }
                }

            }
        }
    }
}
