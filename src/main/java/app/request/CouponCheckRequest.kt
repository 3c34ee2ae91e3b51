/*
 * Request body for checking a coupon code together with the user's meta info.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CouponCheckRequest(
    @Expose
    @SerializedName(value = "userMetaInfo")
    val userMetaInfo: String,
    @Expose
    @SerializedName(value = "couponCode")
    val couponCode: String
)
