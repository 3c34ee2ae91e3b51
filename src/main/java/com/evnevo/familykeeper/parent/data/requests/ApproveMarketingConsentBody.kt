/*
 * Holds one approved flag, false unless given, exposed to Gson as approved. It extends
 * BaseParcelable instead of writing its own Parcel methods.
 */
package com.evnevo.familykeeper.parent.data.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.core.BaseParcelable

data class ApproveMarketingConsentBody(
        @Expose
        @SerializedName("approved")
        private val approved: Boolean = false
) : BaseParcelable ()
