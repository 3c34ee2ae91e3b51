/*
 * Request body updating a partner order; provider may be null, while the order ID is sent as
 * order_id.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePartnerRequest (
    @Expose
    @SerializedName("provider") val provider: String?,
    @Expose
    @SerializedName("order_id") val orderId: String,
)
