/*
 * Holds the sign-up payload that Gson serializes, with each property marked @Expose so it stays in
 * the JSON even when Gson is set to skip unmarked fields.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.core.BaseParcelable

/**
 * Each argument has a default, and deviceModel takes Build.MODEL when the object is built; a null
 * phone, provider or orderId is dropped from the JSON unless Gson serializes nulls.
 */
data class SignupBody(
    @Expose
    @SerializedName("id")
    var id: String = "",
    @Expose
    @SerializedName("device_id")
    private val deviceId: String = "",
    @Expose
    @SerializedName("device_model")
    private val deviceModel: String = Build.MODEL,
    @Expose
    @SerializedName("email")
    val email: String = "",
    @Expose
    @SerializedName("name")
    val name: String = "",
    @Expose
    @SerializedName("phone")
    private val phone: String? = null,
    @Expose
    @SerializedName("is_marketing_consent")
    val isMarketingConsent: Boolean = false,
    @Expose
    @SerializedName("provider")
    private val provider: String? = null,
    @Expose
    @SerializedName("order_id")
    private val orderId: String? = null
) : BaseParcelable()
