/*
 * Wraps the product list returned for a coupon check and carries it through an Android Parcel. It
 * handles only the list framing and hands each element to ProductIdItem's own writeToParcel and
 * CREATOR.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.parent.domain.models.ProductIdItem

data class CouponCheckResponse(
    @Expose
    @SerializedName("productList")
    val productList: List<ProductIdItem>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {

        // The layout is a presence flag, then the count, then the items: null writes only 0, an
        // empty list writes 1, 0, and two items write 1, 2 followed by both items.
        productList?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponCheckResponse> = CouponCheckResponseCreator()
    }

    class CouponCheckResponseCreator : Parcelable.Creator<CouponCheckResponse> {
        override fun createFromParcel(parcel: Parcel): CouponCheckResponse {
            // Reading the flag first keeps a null list distinct from an empty one on the way back.
            val arrayListOfProductIdItem = if(parcel.readInt() != 0) {
                val productListSize = parcel.readInt()
                val arrayListOfProductIdItem = ArrayList<ProductIdItem>(productListSize)
                repeat(productListSize)
                {
                    arrayListOfProductIdItem.add(ProductIdItem.CREATOR.createFromParcel(parcel))
                }
                arrayListOfProductIdItem
            } else null
            return CouponCheckResponse(
                productList = arrayListOfProductIdItem
            )
        }

        override fun newArray(size: Int): Array<CouponCheckResponse?> = arrayOfNulls(size)
    }
}
