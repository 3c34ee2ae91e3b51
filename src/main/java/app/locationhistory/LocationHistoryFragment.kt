/*
 * Shows a child's place history for a chosen number of days. The child comes from arguments or
 * onChildChanged, and onTabSelected asks LocationViewModel for that range while the embedded
 * FeatureTrackLocationFragment fetches the same range. The state flow collected in initViews
 * toggles spinKit and shows snackbars on errors. On success it decrypts saved places and tracked
 * points, merges them, sorts them newest first and submits them to the adapter. Clicking a tracked
 * point opens AddPlaceActivity, and its result may switch the shared bottom sheet to places or
 * geofences.
 */
package app.locationhistory

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.adapter.submitItems
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.SnackbarUtils
import app.extensions.hide
import app.extensions.setVisible as show
import app.extensions.launchRepeatOnLifecycle
import app.state2.SnackbarType
import app.filter.ApiResult
import app.auth.LocationParser
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.domain.models.LocationTracking
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.PlacesBinding as FragmentLocationHistoryBinding
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment
import com.evnevo.familykeeper.parent.ui.vms.LocationViewModel
import com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject

class LocationHistoryFragment @Inject constructor() :
    HiltFragmentBase<FragmentLocationHistoryBinding>(FragmentLocationHistoryBinding::inflate) {

    /**
     * Supplies the place-address decryption plus the cipher and gson used to decode each tracked
     * point in the success branch.
     */
    @Inject
    lateinit var secureData: LocationParser

    @Inject
    lateinit var analytics: AnalyticsHub

    private val locationViewModel: LocationViewModel by activityViewModels()

    /**
     * Set from the "Child" argument in initViews or by onChildChanged; when it or its id is null,
     * onTabSelected requests nothing.
     */
    var child: Child? = null

    /**
     * Null until the first onTabSelected; success results arriving earlier are dropped by the safe
     * call.
     */
    private var placesAdapter: FamilyItemAdapter? = null

    companion object {
        /**
         * Fallback timeframe when onChildChanged gets no days, and the one value onTabSelected
         * does not log to analytics.
         */
        const val DEFAULT_DAYS = 14
    }

    private val sharedViewModel: SharedFeatureBottomSheetViewModel by activityViewModels()

    /**
     * Placeholder instance, replaced in initViews by the fragment found in the accumulatedPlaces
     * container.
     */
    private var trackLocationFragment = FeatureTrackLocationFragment()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val addPlaceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getResult(it)
        }

    override fun initViews() {

        trackLocationFragment = childFragmentManager.findFragmentById(R.id.accumulatedPlaces)
                as FeatureTrackLocationFragment
        val mapFragment = trackLocationFragment
        // Only touches the child fragment's binding once its view exists; otherwise the label is
        // left as is.
        if (mapFragment.view != null)
            mapFragment.binding.tvTrackLocation3.hide()

        arguments?.let { bag ->
            if (bag.containsKey("Child"))
                child = bag.getParcelable("Child")

        }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            locationViewModel.state.collect { resState ->
                when (resState) {
                    is ApiResult.ExceptionResult -> {
                        binding.spinKit.hide()
                        // Uses the body's message text, falling back to its string resource when
                        // the text is null.
                        val msg = resState.body.message ?: getString(resState.body.messageRes)
                        SnackbarUtils.show(
                            fragment = this@LocationHistoryFragment,
                            message = msg,
                            type = SnackbarType.EXCEPTION
                        )

                    }

                    is ApiResult.FailureResult -> {
                        binding.spinKit.hide()
                        SnackbarUtils.show(
                            fragment = this@LocationHistoryFragment,
                            message = resState.body.errorMessage,
                            type = SnackbarType.FAILURE
                        )
                    }

                    is ApiResult.ResponseState -> {
                        // state 0 means the request is still initializing
                        if (resState.uiStates.state == 0)
                            binding.spinKit.show()
                        else
                            binding.spinKit.hide()
                    }

                    is ApiResult.SuccessResult -> {
                        binding.spinKit.hide()
                        val response = resState.body.toString()
                        // The success body must be a PlacesResponse or this cast throws.
                        val decryptData = resState.body as PlacesResponse
                        val decryptedPlaceList = secureData.decryptPlaceAddresses(decryptData.places)
                        val locList = decryptData.placeList?.onEach { p->
                            val decrypted = secureData.cipher.decrypt(p.encryptedData)
                            val trackingData = secureData.gson.fromJson(decrypted,LocationTracking::class.java)
                            p.coordinate = hashMapOf("latitude" to trackingData.latitude.toString(),"longitude" to trackingData.longitude.toString())
                            p.address = trackingData.address
                        }?: arrayListOf()
                        val fullPlaceList = arrayListOf<Place>().apply {
                            addAll(decryptedPlaceList)
                            // Tracked points, unlike saved places, are flagged isPotentialGeofence
                            // before merging.
                            locList.onEach { it.isPotentialGeofence = true }.let { lList->
                                addAll(lList)
                            }
                        }.sortedWith(PlaceTimeComparator())
                        // Sorting turns times 100, 300 and 200 into 300, 200, 100; only the first,
                        // newest place gets setLast.
                        fullPlaceList.firstOrNull()?.setLast()
                        placesAdapter?.submitItems(fullPlaceList)
                    }

                }
            }
        }
    }

    override fun onChildChanged(child: Child?, days: Int?) {
        if (child == null)
            return
        this.child = child
        // A null days falls back to DEFAULT_DAYS, so a child change with no timeframe requests the
        // last 14 days.
        onTabSelected(days ?: DEFAULT_DAYS)
    }

    override fun onTabSelected(days: Int) {
        if (days != DEFAULT_DAYS) {
            with(analytics) {
                logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.LocationTimeframeSelect,
                    "Last $days days"
                )
            }

        }
        // The adapter is rebuilt on every timeframe change, replacing the previous one before the
        // new request goes out.
        placesAdapter = setupRecycler(
            binding.rvPlaces,
            itemType = R.layout.item_place_history,
            isPlaceList = true,
            context = context,

            ) { view: View, data: Any, pos: Int, type: Int? ->
            when (type) {
                // Only click type 2 opens AddPlaceActivity; other types are ignored.
                2 -> {
                    val intent =
                        Intent(activity, AddPlaceActivity::class.java)
                    intent.putExtra("Child", child)
                    intent.putExtra("Place", data as Place)
                    intent.putExtra("PotentialGeofence", true)
                    addPlaceLauncher.launch(intent)
                }
            }
        }
        child?.let { c ->
            c.id?.let { id ->
                locationViewModel.locationHistory(childId = id, days = days)
                // The map fragment fetches the same timeframe and child id as the history list.
                trackLocationFragment.fetchLocations(days, id)
            }
        }
    }

    private fun getResult(result: ActivityResult) {
        val data = result.data
        if (data != null && result.resultCode == RESULT_OK) {
            when (result.resultCode) {
                // A missing position extra reads as -1; when it matches neither key, nothing
                // changes.
                RESULT_OK -> when (data.getIntExtra("position", -1)) {
                    Keys.NAVIGATE_PLACES ->
                        sharedViewModel.onTabSelected(UiStates.openPlaces)

                    Keys.NAVIGATE_GEOFENCES ->
                        sharedViewModel.onTabSelected(UiStates.openGeofences)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the impression only while visible; with no child the event carries null data.
        if (isVisible){
            analytics.logEventWithData(
                EventType.ImpressionEvent,
                TrackedEvent.LocationHistoryShow,
                child?.let { mapOf("child_id" to it.id) }
            )
        }
    }
}
