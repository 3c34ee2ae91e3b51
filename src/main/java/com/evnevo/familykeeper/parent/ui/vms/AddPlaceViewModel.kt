package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import com.evnevo.familykeeper.data.responses.PlacesResponse
import app.common.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.parent.repos.KeyRepository
import app.parent.repos.PlaceRepository

/**
 * Declares no members of its own: addOrUpdatePlace reads repository and encryptor. State handling
 * is inherited from StateViewModel, typed to PlacesResponse.
 */
@HiltViewModel
class AddPlaceViewModel @Inject constructor(
    val repository: PlaceRepository,
    private val analytics: AnalyticsHub,
    val encryptor: KeyRepository
) : StateViewModel<PlacesResponse>() {

}
