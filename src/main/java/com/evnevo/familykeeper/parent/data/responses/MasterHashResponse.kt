/*
 * Holds an optional completion flag and an optional version number parsed by Gson, with @Expose
 * marking both fields. The getters return them unchanged, null included.
 */
package com.evnevo.familykeeper.parent.data.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.core.BaseParcelable

data class MasterHashResponse(

	@Expose
	@SerializedName("done")
	private var done: Boolean? = null,

    @Expose
    @SerializedName("version")
    private var version: Int? = null

) : BaseParcelable() {

	fun getDone() = done

    fun getVersion() = version
}
