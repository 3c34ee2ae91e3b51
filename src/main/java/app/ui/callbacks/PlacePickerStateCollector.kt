/*
 * Maps each place-lookup result on the place picker screen to UI. An exception shows an error, and
 * a failure shows an address-not-found warning. A success stops the confirm button's loading,
 * shows the address and copies the place name and address into the activity's place. ResponseState
 * values are ignored.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.extensions.setTextValue
import app.extensions.showErrorMessage
import app.filter.ApiResult
import app.state2.LocationUiState
import kotlinx.coroutines.flow.FlowCollector

class PlacePickerStateCollector(private val activity: PlacePickerActivity) :
    FlowCollector<ApiResult<Any?>> {

    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.ExceptionResult -> {
                // The exception's own message is used when present, otherwise the string resource
                // it carries.
                val message = value.body.message ?: activity.getString(value.body.messageRes)
                activity.showErrorMessage(message, type = LocationUiState.ERROR)
            }
            is ApiResult.FailureResult -> {
                // A failure ignores the body's message and always shows the fixed
                // address-not-found text.
                activity.showErrorMessage(
                    activity.getString(R.string.lbl_address_not_found),
                    type = LocationUiState.WARNING
                )
            }
            is ApiResult.SuccessResult -> {
                activity.binding.run {
                    btnConfirmLocation.hideLoading(null)
                }
                // The body is cast to Place, so a success body of any other type throws
                // ClassCastException.
                activity.binding.tvAddress.setTextValue((value.body as Place).address)
                // Fields are copied into the existing place object rather than replacing it, so
                // any other reference to that object sees the new name and address.
                activity.place.let {
                    val place = (value.body as Place)
                    it.name = place.name
                    it.address = place.address
                }
            }
            is ApiResult.ResponseState -> {
            }
        }
    }
}
