/*
 * Loads a child's location history and saved places from the repository and publishes each as an
 * ApiResult. History results go into the inherited mutableState, while place results go into
 * placesState, read through stateFlow. Each load cancels the earlier job of its own kind, sets
 * LOADING and forwards every emitted result. A thrown error is logged and turned into an
 * ExceptionResult built from errorMessage. The requests channel is read through requestFlow.
 */
package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.viewModelScope
import app.common.StateViewModel
import app.parent.repos.KeyRepository
import app.parent.repos.PlaceRepository
import app.parent.repos.PlacesFetcher
import app.analytics.AnalyticsHub
import app.state2.LoadState
import app.filter.ApiResult
import app.logging.Logger as AppLogger
import app.util.toApiError as errorMessage
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.domain.models.Place
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LocationViewModel @Inject constructor(
    val repository: PlaceRepository,
    private val analytics: AnalyticsHub,
    keyRepository: KeyRepository
) : StateViewModel<PlacesResponse>() {

    /**
     * Rendezvous channel with no buffer, so a send suspends until a collector of requestFlow takes
     * the item.
     */
    val requests: Channel<ApiResult<PlacesResponse>> = Channel()

    /**
     * receiveAsFlow hands each item to one collector only, so several collectors split the items
     * rather than each seeing all of them.
     */
    val requestFlow: Flow<ApiResult<PlacesResponse>> = requests.receiveAsFlow()

    /**
     * The running places load, cancelled by places() before a new one starts so a slower old load
     * cannot overwrite a newer result.
     */
    private var placesJob: Job? = null

    /**
     * Starts at INITIALIZE so collectors get a value before any load runs. This is kept apart from
     * state, so place and history loads never overwrite each other.
     */
    private val placesState = MutableStateFlow<ApiResult<PlacesResponse>>(ApiResult.ResponseState(LoadState.INITIALIZE))

    val stateFlow: StateFlow<ApiResult<PlacesResponse>> = placesState

    private var locationHistoryJob: Job? = null

    private var historyJob: Job? = null

    /**
     * The running place delete; a new delete request cancels it first.
     */
    var deletePlaceJob: Job? = null

    /**
     * days is passed to the repository unchanged, null included.
     */
    fun locationHistory(childId: String, days: Int?) {
        // Cancelling first stops an older collection from writing a stale result into mutableState
        // after the new LOADING value.
        locationHistoryJob?.cancel()
        locationHistoryJob = viewModelScope.launch {
            mutableState.value = ApiResult.ResponseState(LoadState.LOADING)
            repository.locationHistory(childId, days)
                .flowOn(dispatcher)
                .catch { error ->
                    error.printStackTrace()
                    // catch sees only upstream errors. After it runs, the flow completes, so the
                    // ExceptionResult stays as the last value until the next call.
                    AppLogger.error("places => " + errorMessage(error), "CHILD_PLACES")
                    mutableState.value = ApiResult.ExceptionResult(errorMessage(error))
                    error.printStackTrace()
                }
                .collect { result ->
                    mutableState.value = result
                    AppLogger.debug("places => Success  " + mutableState.value, "CHILD_PLACES")
                }
        }
    }

    fun places(childId: String) {
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            placesState.value = ApiResult.ResponseState(LoadState.LOADING)
            // The flow builder passes its collector to fetchPlaces, which emits into it. flowOn
            // runs that fetching on dispatcher, while collect still writes placesState in
            // viewModelScope.
            flow { PlacesFetcher(repository, childId).fetchPlaces(this) }
                .flowOn(dispatcher)
                .catch { error ->
                    AppLogger.error("places => " + errorMessage(error), "CHILD_PLACES")
                    placesState.value = ApiResult.ExceptionResult(errorMessage(error))
                    error.printStackTrace()
                }
                .collect { result ->
                    placesState.value = result
                    AppLogger.debug("places => Success  " + placesState.value, "CHILD_PLACES")
                }
        }
    }
}
