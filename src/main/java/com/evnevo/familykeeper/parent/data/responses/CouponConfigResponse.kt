/*
 * Describes coupon display settings sent by the server, which are a template id, a code, HTML text
 * and two colour strings, and parcels them as five nullable strings. writeString and readString
 * carry null themselves, so no presence flags are needed, but the creator must read in exactly the
 * write order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The property titleHtml is filled from the JSON key textHtml, so a rename on either side changes
 * what Gson maps.
 */
data class CouponConfigResponse(
    @SerializedName("couponTemplateId") val couponTemplateId: String?,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("textHtml") val titleHtml: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(couponTemplateId)
        writeString(couponCode)
        writeString(titleHtml)
        writeString(textColor)
        writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponConfigResponse> = CouponConfigResponseCreator()
    }

    class CouponConfigResponseCreator : Parcelable.Creator<CouponConfigResponse> {
        override fun createFromParcel(parcel: Parcel): CouponConfigResponse {

            // All five strings share one type, so swapping two reads would not fail but would
            // silently assign each value to the wrong property.
            val couponTemplateId = parcel.readString()
            val couponCode = parcel.readString()
            val titleHtml = parcel.readString()
            val textColor = parcel.readString()
            val backgroundColor = parcel.readString()

            return CouponConfigResponse(
                couponTemplateId = couponTemplateId,
                couponCode = couponCode,
                titleHtml = titleHtml,
                textColor = textColor,
                backgroundColor = backgroundColor
            )
        }

        override fun newArray(size: Int): Array<CouponConfigResponse?> = arrayOfNulls(size)
    }
}
