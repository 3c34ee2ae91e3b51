package com.evnevo.familykeeper.domain.models

import com.google.gson.annotations.SerializedName

/**
 * A tracked point as the child sends it, decrypted from a place's data.
 */
data class LocationTracking(
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("address")
    val address: String = ""
)
