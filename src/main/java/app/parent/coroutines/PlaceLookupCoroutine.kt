/*
 * Reverse geocodes a latitude and longitude into a Place and publishes the outcome in
 * mutableState. After a short delay it posts LOADING, then hands the geocoder, parsed coordinates,
 * mutable text holders and a result callback to AddressToPlaceMapper through GeocoderHelper.
 * Exceptions thrown here reach the same error path as the callback.
 */
package app.parent.coroutines

import android.content.Context
import android.location.Geocoder
import app.core.AddressToPlaceMapper
import app.core.ResultCallback
import app.extensions.GeocoderHelper
import app.filter.ApiResult
import app.resources.StringRes
import app.state2.LoadState
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.ui.vms.PlacePickerViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import java.util.Locale

suspend fun PlacePickerViewModel.getLocationInfo(
    context: Context,
    latitude: String,
    longitude: String,
) {
    delay(100)
    mutableState.value = ApiResult.ResponseState(LoadState.LOADING)
    val resultCallback = object : ResultCallback<Place> {
        override fun onSuccess(response: Place) {
            mutableState.value = ApiResult.SuccessResult(response)
        }

        override fun onError(error: String) {
            // The incoming error text is ignored, so every failure shows the generic
            // something-went-wrong message.
            val errorResponse = ErrorResponse(context.getString(R.string.err_something_went_wrong))
            mutableState.value = ApiResult.FailureResult(errorResponse)
        }

    }
    val locationNotFount = context.getString(StringRes.lbl_an_unknown_locatio)
    // The holders are mutable references shared with the mapper; address, place and locality start
    // as the unknown-location label, and subLocality starts null.
    val address = Ref.ObjectRef<String>()
    address.element = locationNotFount
    val place = Ref.ObjectRef<String>()
    place.element = locationNotFount
    val locality = Ref.ObjectRef<String>()
    locality.element = locationNotFount
    val subLocality = Ref.ObjectRef<String?>()

    @Suppress("DEPRECATION")
    try {
        val geocoder = Geocoder(context, Locale.ENGLISH)
        /**
         * This will reverse geocode the lat/lng and return the result
         * in a ResultCallback object
         *
         */
        GeocoderHelper.reverseGeocode(
            geocoder,
            latitude.toDouble(),
            longitude.toDouble(),
            AddressToPlaceMapper(
                address,
                locality,
                subLocality,
                resultCallback,
                context,
                place
            )
        )


    } catch (e: Exception) {
        e.printStackTrace()
        resultCallback.onError(context.getString(StringRes.err_went_wrong))
    }
}
