/*
 * Adapts Geocoder's listener to a single callback, which receives the first address found, or null
 * when none is found or on error.
 */
package app.extensions

import android.location.Address
import android.location.Geocoder

class GeocodeCallbackAdapter(
    private val addressCallback: (Address?) -> Unit,
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        addressCallback.invoke(addresses.firstOrNull())
    }

    override fun onError(errorMessage: String?) {
        addressCallback.invoke(null)
    }
}
