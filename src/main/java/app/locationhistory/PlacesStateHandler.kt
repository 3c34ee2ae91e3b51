/*
 * Handles results of the place list request. On success, each response entry is decrypted with the
 * fragment's secureData cipher and parsed from JSON into a Place. The list then goes to
 * placesAdapter, and the add button is shown or hidden by list size. When the map is ready, its
 * markers are redrawn. Errors and load states drive the spinner and snackbars much as in the
 * delete handler.
 */
package app.locationhistory

import app.adapter.submitItems
import app.databinding.BasePlacesBinding
import app.extensions.SnackbarUtils
import app.extensions.ViewUtils
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LocationUiState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.domain.models.MapMarker
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Objects

/**
 * Renders place-list results on the places screen, each new list (after a delete or an add) as it
 * comes. The scope passed in is the coroutine collecting stateFlow.
 */
class PlacesStateHandler(
    private val fragment: PlacesFragment,
    private val scope: CoroutineScope,
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.ExceptionResult -> {
                val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                ViewUtils.hide(spinKit)
                // Uses the exception's message when present, otherwise its string resource.
                val messageEx =
                    value.body.message ?: fragment.getString(value.body.messageRes)
                SnackbarUtils.showSnackbar(
                    fragment,
                    messageEx,
                    0,
                    LocationUiState.ERROR,
                )
            }

            is ApiResult.FailureResult -> {
                val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                ViewUtils.hide(spinKit)
                // A failed list load is shown with LocationUiState.FAILURE, unlike the ERROR used
                // for exceptions.
                SnackbarUtils.showSnackbar(
                    fragment,
                    value.body.messageRes,
                    0,
                    LocationUiState.FAILURE,
                )
            }

            is ApiResult.SuccessResult -> {
                val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                ViewUtils.hide(spinKit)
                Objects.toString(value.body)
                val secureData = fragment.secureData
                val placeResponses =
                    (value.body as PlacesResponse).places
                val places: MutableList<Place> = mutableListOf()
                if (placeResponses != null) {
                    val gson = Gson()
                    for (placeResponse in placeResponses) {
                        val encryptedData = placeResponse.encryptedData
                        val decrypt = secureData.cipher.decrypt(encryptedData)
                        // Entries whose decrypted text is empty are dropped without notice, so the
                        // shown list can be shorter than the response.
                        if (decrypt.isNotEmpty()) {
                            val place = gson.fromJson(
                                decrypt,
                                Place::class.java
                            )
                            // The id comes from the response entry and overwrites any id parsed
                            // from the decrypted JSON.
                            place.id = placeResponse.id
                            places.add(place)
                        }
                    }
                }
                submitItems(fragment.placesAdapter, places)
                // Adding is offered while there are at most 20 places
                if (places.size <= 20) {
                    ViewUtils.show((fragment.binding as BasePlacesBinding).btnAddPlace)
                } else {
                    ViewUtils.hide((fragment.binding as BasePlacesBinding).btnAddPlace)
                }
                // When the map is not ready, only the list and the add button are updated and the
                // markers stay as they were.
                if (fragment.mapReady) {
                    val mapMarkers: MutableList<MapMarker> = ArrayList(places.size)
                    for (place in places) {
                        val lat = place.coordinate["latitude"] as String?
                        val lng = place.coordinate["longitude"] as String?
                        val location = MapMarker(
                            place.address,
                            LatLng(
                                lat?.toDouble() ?: 0.0,
                                lng?.toDouble() ?: 0.0
                            )
                        )
                        mapMarkers.add(location)
                    }
                    val mapFragment = fragment.mapFragment
                    // Old markers are cleared before the new set is drawn, so removed places also
                    // leave the map.
                    mapFragment.map?.clear()
                    mapFragment.map?.moveCamera(CameraUpdateFactory.zoomTo(10f))
                    for (marker in mapMarkers) {
                        mapFragment.map?.addMarker(
                            MarkerOptions()
                                .position(marker.latLng)
                                .title(marker.title)
                                .icon(mapFragment.createMarkerIcon(R.drawable.ic_pin_white))
                        )
                        // The camera moves to each marker in turn, so it ends on the last place in
                        // the list at zoom 16.5. With three places, for example, the first two
                        // moves are overridden by the third.
                        mapFragment.map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(marker.latLng, 16.5f)
                        )
                    }
                    // With no places to mark, the map is handed to
                    // PlacesFragment.showChildLocation instead.
                    if (mapMarkers.isEmpty()) {
                        PlacesFragment.showChildLocation(fragment)
                    }
                }
            }

            is ApiResult.ResponseState -> {
                // INITIALIZE shows the spinner; any other load state hides it.
                if (value.uiStates == LoadState.INITIALIZE) {
                    val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                    ViewUtils.show(spinKit)
                } else {
                    val spinKit = (fragment.binding as BasePlacesBinding).spinKit
                    ViewUtils.hide(spinKit)
                }
            }
            else -> {}
        }
    }
}
