package com.evnevo.familykeeper.domain.models

import androidx.annotation.StringRes
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Body of a call that threw: the exception's message if there is one, and the string resource
 * shown when it is null.
 */
data class ExceptionResponse(
    val message: String? = null,
    @StringRes
    val messageRes: Int = R.string.err_went_wrong
) {
    constructor(@StringRes errorMessage: Int) : this(null, errorMessage)
}
