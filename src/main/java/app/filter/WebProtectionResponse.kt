/*
 * Gson model for a web-protection reply: the JSON "data" object maps to profile, next to an
 * optional NewFeatures object and error list, all nullable.
 */
package app.filter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.data.responses.Error

data class WebProtectionResponse(
    @Expose
    @SerializedName(value="data")
    val profile: WebProtectionData? = null,
    @Expose
    @SerializedName(value="new_features")
    private val newFeatures: NewFeatures? = null,
    @Expose
    @SerializedName(value="errors")
    private val errors: List<Error>? = null
)
