/*
 * Turns a geocoded Address into a Place and hands it to a ResultCallback, acting as a one-argument
 * function. The Ref.ObjectRef boxes are shared with the caller. The address line, locality and
 * sub-locality are written into them, and the chosen name is written back to placeNameRef, so the
 * caller can read these values after invoke returns. A null address gives an error message from
 * string resources instead of a Place.
 */
package app.core

import android.content.Context
import android.location.Address
import app.extensions.isNotNullOrEmpty
import app.resources.StringRes
import com.evnevo.familykeeper.domain.models.Place
import kotlin.jvm.internal.Ref

class AddressToPlaceMapper(addressRef: Ref.ObjectRef<String>, localityRef: Ref.ObjectRef<String>, subLocalityRef: Ref.ObjectRef<String?>, callback: ResultCallback<Place>, context: Context, placeNameRef: Ref.ObjectRef<String>) : Function1<Address?, Unit> {
    val addressRef: Ref.ObjectRef<String>
    val subLocalityRef: Ref.ObjectRef<String?>
    val placeNameRef: Ref.ObjectRef<String>
    val callback: ResultCallback<Place>
    val context: Context
    val localityRef: Ref.ObjectRef<String>

    override fun invoke(address: Address?): Unit {
        if (address != null) {
            // Index 0 is read only when the address has at least one line. Otherwise the refs keep
            // the values the caller put in them, and the Place is still built from those.
            if (address.getMaxAddressLineIndex() > -1) {
                val addressValue: String = address.getAddressLine(0)
                addressRef.element = addressValue
                val localityVal: String? = address.getLocality()
                if (localityVal != null) {
                    localityRef.element = localityVal
                }
                if (address.getSubLocality().isNotNullOrEmpty()) {
                    val subLocalityVal: String = address.getSubLocality()
                    subLocalityRef.element = subLocalityVal
                }
            }
            val place: Place = Place()
            place.address = addressRef.element
            // Without a sub-locality the place keeps the caller's name, the unknown-location label.
            place.name = subLocalityRef.element ?: placeNameRef.element
            placeNameRef.element = place.name
            callback.onSuccess(place)
        } else {
            val errorMessage: String = context.getString(StringRes.err_went_wrong)
            callback.onError(errorMessage)
        }
        return Unit
    }

    init {
        this.addressRef = addressRef
        this.subLocalityRef = subLocalityRef
        this.placeNameRef = placeNameRef
        this.callback = callback
        this.context = context
        this.localityRef = localityRef
    }
}
