/*
 * Carries a vendor label and cancel link, mapped from JSON by Gson and made Parcelable so it can
 * be nested inside SubscriptionState.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionVendor(
    @SerializedName("label")
    var label: String?,

    @SerializedName("cancelUrl")
    var cancelUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both fields are nullable strings, so no presence flags are needed, but the reader must
        // take label before cancelUrl.
        parcel.writeString(label)
        parcel.writeString(cancelUrl)
    }

    class SubscriptionVendorCreator: Parcelable.Creator<SubscriptionVendor> {
        override fun createFromParcel(parcel: Parcel): SubscriptionVendor {
            val label = parcel.readString()
            val cancelUrl = parcel.readString()

            return SubscriptionVendor(
                label, cancelUrl
            )
        }

        override fun newArray(size: Int): Array<SubscriptionVendor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * SubscriptionState's creator calls this static CREATOR to read an inline vendor.
         */
        @JvmField
        val CREATOR = SubscriptionVendorCreator()
    }
}
