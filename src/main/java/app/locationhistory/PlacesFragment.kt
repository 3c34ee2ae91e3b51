/*
 * Shows a child's saved places in a list beside a map. initViews reads the child, the source and
 * an optional deep link from the arguments. It then collects observers while STARTED, hooks the
 * map-ready callback, builds the adapter and asks the activity-scoped LocationViewModel for the
 * child's places. New places are added in AddPlaceActivity through addPlaceLauncher, and an OK
 * result reloads the list.
 */
package app.locationhistory

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.auth.LocationParser
import app.common.ImageLoader
import app.di.DeeplinkHandler
import app.di.ParentSessionViewModel
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as onClick
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.PlacesBinding2 as FragmentPalcesBinding
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment
import com.evnevo.familykeeper.parent.ui.vms.LocationViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PlacesFragment @Inject constructor() :
    HiltWrappedFragmentBase<FragmentPalcesBinding>(FragmentPalcesBinding::inflate) {

    @Inject
    lateinit var secureData: LocationParser

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    companion object {
        const val ZERO = 0

        /**
         * Returns early when the session has no selected child. Otherwise it parses that child's
         * last location through secureData and passes it to MapsFragment.launchMapAction with the
         * map fragment and the image loader.
         */
        fun showChildLocation(fragment: PlacesFragment) {
            val activeChild = fragment.sessionManager.selectedChild.value ?: return
            val location =
                fragment.secureData.parseLocation(activeChild.lastLocation?.getLocationData())
            MapsFragment.launchMapAction(
                fragment.mapFragment,
                location,
                activeChild,
                fragment.imageLoader
            )
        }
    }

    val locationViewModel by activityViewModels<LocationViewModel>()
    lateinit var placesAdapter: FamilyItemAdapter
    /**
     * Becomes true only inside the map callback set in initViews.
     */
    var mapReady = false

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analytics: AnalyticsHub
    var child: Child? = null
    var mapFragment = MapsFragment()
    /**
     * PlaceDialogListener writes this just before it starts deleting a place.
     */
    var placeName: String? = ""
    var source = ""

    override fun initViews() {
        arguments?.apply {
            if (containsKey("Child")) {
                child = getParcelable("Child")
            }
            source = getString("sources") ?: ""

            getString("DeepLink")?.toUri()?.let {
                // The link is removed from the arguments so that a later initViews with the same
                // arguments does not open the add-place screen again.
                remove("DeepLink")
                val params = DeeplinkHandler.queryParamsToBundle(it)
                // Only the "add_place" action is handled, and its "address" becomes the prefilled
                // place name. Other actions are ignored.
                when (params.getString("action")) {
                    "add_place" -> {
                        openAddPlace(params.getString("address"))
                    }
                }
            }
        }

        launchRepeatOnLifecycle(
            Lifecycle.State.STARTED,
            PlacesObserversCoroutine(this)
        )

        // Replaces the initial instance with the fragment in the layout, so the callback and later
        // map actions reach the displayed map.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapview) as MapsFragment
        mapFragment.mapCallback = {
            mapReady = true
            // Move camera to child if data is ready
            showChildLocation(this)
        }
        placesAdapter =
            setupRecycler(
                binding.rvPlaces,
                R.layout.item_place_crud,
                false,
                context,
                callback = PlaceActionHandler(this@PlacesFragment)
            )
        // Loads places for the child passed in the arguments. A null child loads nothing.
        onChildChanged(child, null)
        // The flag is saved before the screen opens, so the "Home" prompt appears only once for
        // these prefs.
        if (!prefs.getBoolean("isAddPlaceShown", false)) {
            prefs.putBoolean("isAddPlaceShown", true)
            openAddPlace("Home")
        }

        binding.btnAddPlace.onClick {
            analytics.logEvent(EventType.ClickEvent, TrackedEvent.LocationAdd)
            openAddPlace(null)
        }
    }

    /**
     * The list is cleared before the request so the previous child's places are not shown while
     * loading. A null child and the position are ignored.
     */
    override fun onChildChanged(newChild: Child?, position: Int?) {
        newChild?.let {
            this.child = it
            placesAdapter.submitList(emptyList())
            locationViewModel.places(it.id)
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires.
     */
    val addPlaceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onAddPlaceResult,
        )

    private fun onAddPlaceResult(result: ActivityResult) {
        // Cancelled results leave the list as it is, and nothing reloads while no child is set.
        if (result.resultCode == Activity.RESULT_OK) {
            child?.let { locationViewModel.places(it.id) }
        }
    }

    fun openAddPlace(name: String?) {
        val intent = Intent(activity, AddPlaceActivity::class.java)
        intent.putExtra("Child", child)
        intent.putExtra("Action", 2)
        intent.putExtra("PlaceName", name)
        intent.putExtra("sources", source)
        addPlaceLauncher.launch(intent)
    }

    override fun onResume() {
        super.onResume()
        // The impression is logged only when the fragment is visible. child_id is attached only
        // when a child is set.
        if (isVisible) {
            analytics.logEvent(
                EventType.ImpressionEvent,
                TrackedEvent.LocationPlacesShow,
                source,
                child?.let { mapOf("child_id" to it.id) },
            )
        }
    }
}
