/*
 * A purchasable product described by its id, offer tag and period, filled from JSON by Gson and
 * parceled as three strings; as a data class, its equality and hashing cover all three fields.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductIdItem(
    @SerializedName("productId") val productId: String,
    @SerializedName("offerTag") val offerTag: String,
    @SerializedName("period") val period: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(productId)
            writeString(offerTag)
            writeString(period)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductIdItem> = ProductIdItemCreator()
    }

    class ProductIdItemCreator : Parcelable.Creator<ProductIdItem> {
        /**
         * Reads productId, offerTag and period in the order they were written; named arguments are
         * evaluated in the order listed, so the order of these lines matters.
         */
        override fun createFromParcel(parcel: Parcel): ProductIdItem {
            return with(parcel) {
                ProductIdItem(
                    productId = readString(),
                    offerTag = readString(),
                    period = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ProductIdItem?> = arrayOfNulls(size)
    }
}
