/*
 * Gson model for one web activity record, with each JSON key bound by SerializedName.
 */
package app.webdata

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Keys missing from
 * the JSON keep these defaults, while an explicit JSON null sets the field to null. Only domain is
 * readable outside the class.
 */
data class WebActivity(
    @SerializedName("child_id")
    private val childId: String? = "",

    @SerializedName("child_name")
    private val childName: String? = "",

    @SerializedName("deep_link")
    private val deepLink: String? = "",

    @SerializedName("encrypted_data")
    private val encryptedData: String? = null,

    @SerializedName("feature")
    private val feature: Int? = null,

    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("is_precise_time")
    private val isPreciseTime: Boolean? = null,

    @SerializedName("seen")
    private val seen: Boolean? = null,

    @SerializedName("text")
    private val text: String? = null,

    @SerializedName("time")
    private val time: Long? = 0,

    @SerializedName("title")
    private val title: String? = null,

    @SerializedName("type")
    private val type: String? = null,

    @SerializedName("domain")
    val domain: String? = "",
)
