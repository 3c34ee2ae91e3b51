/*
 * Pairs a non-null email and password for a Gson body, each marked @Expose, and gets its Parcel
 * handling from BaseParcelable.
 */
package com.evnevo.familykeeper.parent.data.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.core.BaseParcelable

data class LoginBody(
        @SerializedName("email")
        @Expose
        val email: String,
        @SerializedName("password")
        @Expose
        val password: String
) : BaseParcelable ()
