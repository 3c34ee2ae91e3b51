package com.evnevo.familykeeper.parent.data.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.core.BaseParcelable

/**
 * Data class representing encrypted master-key and master-key-hash, along with a version.
 */
data class EncryptedMasterKeyWithHashResponse(

    @SerializedName("encrypted_master_key")
    val encryptedMasterKey: String? = null,

    @SerializedName("master_key_hash")
    val masterKeyHash: String? = null,

    @Expose
    @SerializedName("version")
    val version: Int? = -1
) : BaseParcelable()
