package com.evnevo.familykeeper.domain.models

import androidx.annotation.StringRes
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.gson.annotations.SerializedName

/**
 * Body of a failed call: the server's error text, or one the app sets itself. errorMessage is the
 * text to show, message first and error second; messageRes is the string shown when there is
 * neither.
 */
data class ErrorResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: String? = null
) {
    val errorMessage: String?
        get() = message ?: error

    @get:StringRes
    val messageRes: Int
        get() = R.string.err_went_wrong
}
