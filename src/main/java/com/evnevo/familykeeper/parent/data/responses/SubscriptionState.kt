/*
 * Holds a subscription record that Gson fills from JSON keys such as order_id and expires_at, and
 * that can be passed through an Android Parcel. writeToParcel and
 * SubscriptionStateCreator.createFromParcel form a pair that must handle the fields in exactly the
 * same order. Each nullable non-string field is preceded by an int flag, 0 for absent and 1 for
 * present, while strings rely on Parcel's own null handling. A nested SubscriptionVendor is
 * written inline by its own writer and read back through its CREATOR.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionState(
    @SerializedName("order_id")
    val orderId: String?,

    @SerializedName("subscribed_plan")
    var subscribedPlan: String,

    @SerializedName("vendor")
    var vendor: SubscriptionVendor?,

    @SerializedName("features")
    val features: List<Int>?,

    @SerializedName("type")
    var type: Long,

    @SerializedName("period")
    var period: Long,

    @SerializedName("expires_at")
    val expirationDate: Long?,

    @SerializedName("status")
    val status: Int?,

    @SerializedName("currency")
    val currency: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(subscribedPlan)

        // The 0/1 flag tells the reader whether vendor bytes follow; without it every later field
        // would be read from the wrong position.
        if (vendor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vendor?.writeToParcel(parcel, flags)
        }

        // A list of 3 and 7 is written as 1, 2, 3, 7, while a null list is written as a single 0.
        if (features == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(features.size)
            for (feature in features) {
                parcel.writeInt(feature)
            }
        }

        // These come after the optional vendor and features blocks, so the creator must consume
        // those blocks first.
        parcel.writeLong(type)
        parcel.writeLong(period)

        if (expirationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expirationDate)
        }

        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }

        parcel.writeString(currency)
    }

    class SubscriptionStateCreator: Parcelable.Creator<SubscriptionState> {
        override fun createFromParcel(parcel: Parcel): SubscriptionState {
            val orderId = parcel.readString()
            // The !! throws if the string written for subscribedPlan comes back null, matching the
            // non-null property type.
            val subscribedPlan = parcel.readString()!!

            val vendor =
                if (parcel.readInt() == 0) null else SubscriptionVendor.CREATOR.createFromParcel(parcel)

            val features = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Reads exactly the count that was written, so a size of 0 gives an empty list
                // rather than null.
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            }

            val type = parcel.readLong()
            val period = parcel.readLong()

            val expirationDate = if (parcel.readInt() == 0) null else parcel.readLong()
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val currency = parcel.readString()

            return SubscriptionState(
                orderId,
                subscribedPlan,
                vendor,
                features,
                type,
                period,
                expirationDate,
                status,
                currency
            )
        }

        override fun newArray(size: Int): Array<SubscriptionState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = SubscriptionStateCreator()
    }
}
