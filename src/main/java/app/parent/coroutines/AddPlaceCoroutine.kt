/*
 * Encrypts a place's name and its Gson JSON form, builds an add-or-update request for the place,
 * and sends it through the repository. Each result the repository flow emits, or a caught error,
 * is written to mutableState for observers.
 */
package app.parent.coroutines

import app.filter.ApiResult
import com.google.gson.Gson
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.data.requests.AddPlaceRequest
import com.evnevo.familykeeper.parent.domain.models.PlaceAlertSettings
import com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import app.logging.Logger2
import app.util.toApiError as toErrorMessage

internal suspend fun AddPlaceViewModel.addOrUpdatePlace(
    place: Place,
    id: String,
) {

    val placeString = Gson().toJson(place)
    val encryptedName: String = encryptor.encrypt(place.name)
    val encryptedPlaceModel: String = encryptor.encrypt(placeString)
    val settings = PlaceAlertSettings(true, true)
    val addPlaceRequest =
        AddPlaceRequest(null, encryptedName, true, encryptedPlaceModel, settings, null)
    // A blank id leaves both id and locationId null; otherwise a potential geofence carries its id
    // in locationId and any other place in id.
    if (place.id.isNotBlank()) {
        if (place.isPotentialGeofence) {
            addPlaceRequest.locationId = place.id
        } else {
            addPlaceRequest.id = place.id
        }
    }
    // flowOn runs the repository flow on dispatcher, while collect and the mutableState writes
    // stay in the caller's context.
    repository.addOrUpdatePlace(id, addPlaceRequest)
        .flowOn(dispatcher)
        .catch {
            // An upstream error ends the flow and is published as an ExceptionResult with the
            // mapped message.
            Logger2.error(message = "places => ${it.toErrorMessage()}", "CHILD_PLACES")
            mutableState.value = ApiResult.ExceptionResult(it.toErrorMessage())
            it.printStackTrace()
        }
        .collect { value ->
            mutableState.value = value
            Logger2.info(message = "places => Success  ${mutableState.value}", tag = "CHILD_PLACES")
        }

}
