package app.core

import android.content.Context
import android.location.Address
import app.extensions.isNotNullOrEmpty
import app.parent.coroutines.PlaceLookupCallback
import app.resources.StringRes
import com.evnevo.familykeeper.domain.models.Place
import kotlin.jvm.internal.Ref

class AddressToPlaceMapper(placeNameRef: Ref.ObjectRef<String>, placeNameRef2: Ref.ObjectRef<String>, placeRef: Ref.ObjectRef<Place>, callback: PlaceLookupCallback, context: Context, addressRef: Ref.ObjectRef<String>) : Function1<Address?, Unit> {
    val addressRef: Ref.ObjectRef<String>
    val subLocalityRef: Ref.ObjectRef<String>
    val placeRef: Ref.ObjectRef<Place>
    val callback: ResultCallback<Place>
    val context: Context
    val localityRef: Ref.ObjectRef<String>

    override fun invoke(address: Address?): Unit {
        if (address != null) {
            if (address.getMaxAddressLineIndex() > -1) {
                val addressValue: String = address.getAddressLine(0)
                addressRef.element = addressValue
                val localityVal: String? = address.getLocality()
                if (localityVal != null) {
                    localityRef.element = localityVal
                }
                if (isNotNullOrEmpty(address.getSubLocality())) {
                    val subLocalityVal: String = address.getSubLocality()
                    subLocalityRef.element = subLocalityVal
                }
            }
            val place: Place = Place(0)
            place.setAddress(addressRef.element)
            place.setName(subLocalityRef.element)
            placeRef.element = place
            callback.onSuccess(place)
        } else {
            val errorMessage: String = context.getString(StringRes.err_went_wrong)
            callback.onError(errorMessage)
        }
        return Unit
    }

    init {
        this.addressRef = placeNameRef
        this.subLocalityRef = placeNameRef2
        this.placeRef = placeRef
        this.callback = callback
        this.context = context
        this.localityRef = addressRef
    }
}
