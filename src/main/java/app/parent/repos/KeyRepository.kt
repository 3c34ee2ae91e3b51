/*
 * Handles the parent side's key operations against the remote API: backing up and fetching the
 * encrypted master key, updating the key and its hash, and fetching a child's key. Each suspend
 * method gets ParentApiService from ApiManager, awaits the service call and passes the response to
 * ApiManager.safeCall, which gives the caller an ApiResult. No response is kept between calls.
 */
package app.parent.repos

import app.core.SharedPreferencesStore
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.requests.MasterKeyBackupBody
import com.evnevo.familykeeper.parent.data.requests.MasterKeyBody
import com.evnevo.familykeeper.parent.data.requests.MasterKeyHashBody
import com.evnevo.familykeeper.parent.data.responses.ChildKeyResponse
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.EncryptedMasterKeyWithHashResponse
import com.evnevo.familykeeper.parent.data.responses.MasterHashResponse

import javax.inject.Inject

/**
 * Hands prefs straight to the app.core.KeyRepository constructor and keeps only apiManager as a
 * field of its own.
 */
class KeyRepository @Inject constructor(
    private val apiManager: ApiManager,
    prefs: SharedPreferencesStore
) : app.core.KeyRepository(prefs) {

    suspend fun backupEncryptedMasterKey(masterKeyBackupBody: MasterKeyBackupBody): ApiResult<DoneResponse> {
        // The service is looked up on every call instead of being held in a field, so each method
        // uses whatever ApiManager returns at that moment.
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.backupEncryptedMasterKey(masterKeyBackupBody)
        return apiManager.safeCall { response }
    }

    suspend fun getChildKey(id: String): ApiResult<ChildKeyResponse> {
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.getChildKey(id)
        return apiManager.safeCall { response }
    }

    suspend fun getEncryptedMasterKey(): ApiResult<EncryptedMasterKeyWithHashResponse>  {
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.getEncryptedMasterKey()
        return apiManager.safeCall { response }
    }

    /**
     * deviceId is passed as a separate argument next to the body, and the result is a
     * DoneResponse, unlike the hash update below, which yields a MasterHashResponse.
     */
    suspend fun updateMasterKey(deviceId: String, masterKeyBody: MasterKeyBody): ApiResult<DoneResponse>  {
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.updateMasterKey(deviceId, masterKeyBody)
        return apiManager.safeCall { response }
    }

    suspend fun updateMasterKeyHash(masterKeyHashBody: MasterKeyHashBody): ApiResult<MasterHashResponse> {
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.updateMasterKeyHash(masterKeyHashBody)
        return apiManager.safeCall { response }
    }

    /**
     * The year of a birthday stored in another form than a bare year, e.g. "2015-03-01" gives
     * "2015"; without a four-digit year the value is returned unchanged.
     */
    fun extractYear(birthday: String): String =
        Regex("\\d{4}").find(birthday)?.value ?: birthday
}
