package app.extensions

import android.location.Address
import android.location.Geocoder
import android.os.Build

/**
 * Performs reverse geocoding with version-safe API usage.
 * For API 33+, uses the async listener-based API.
 * For API < 33, uses the deprecated synchronous API wrapped in a safe call.
 * Any exception results in a null address.
 */
object GeocoderHelper {

    @Suppress("DEPRECATION")
    fun reverseGeocode(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double,
        callback: (Address?) -> Unit
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and up the result arrives later through the listener, so the catch
                // only covers starting the request.
                geocoder.getFromLocation(latitude, longitude, 1, GeocodeCallbackAdapter(callback))
            } else {
                // This call blocks the calling thread, and a null or empty result gives a null
                // address.
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                callback(addresses?.firstOrNull())
            }
        } catch (e: Exception) {
            callback(null)
        }
    }
}
