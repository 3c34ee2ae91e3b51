/*
 * Decrypts location and place data with the injected KeyRepository before use.
 */
package app.auth

import app.parent.repos.KeyRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.evnevo.familykeeper.domain.models.LocationTracking
import com.evnevo.familykeeper.domain.models.Place
import javax.inject.Inject

class LocationParser @Inject constructor(val cipher: KeyRepository, val gson: Gson) {


    /**
     * Returns LatLng(0.0, 0.0) for a null input and for any decryption or parsing failure, so a
     * failure cannot be told apart from a real position at that point.
     */
    fun parseLocation(encryptedLatLong: String?): LatLng {
        if (encryptedLatLong != null) {
            try {
                val decryptedLatLong = cipher.decrypt(encryptedLatLong)
                // Parses with a new Gson instance rather than the injected gson field.
                val trackingData = Gson().fromJson(decryptedLatLong, LocationTracking::class.java)

                return LatLng(trackingData.latitude, trackingData.longitude)
            } catch (e: Exception) {
                e.printStackTrace()
                return LatLng(0.0, 0.0)

            }
        } else {
            return LatLng(0.0, 0.0)
        }
    }

    /**
     * Rewrites each place's name in the list itself. Only isEncrypted == true triggers decryption,
     * so false or null keeps the stored name, and a null list yields an empty list.
     */
    fun decryptPlaceAddresses(placeList: List<Place>?) : List<Place> {
        placeList?.let { places ->

            for (place in places) {

                val decryptedPlaceAddress = if (place.isEncrypted == true) {
                    cipher.decrypt(place.name)
                } else {
                    place.name
                }
                place.name = decryptedPlaceAddress
            }
        }
        return placeList ?: emptyList()
    }
}
