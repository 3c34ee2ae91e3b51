/*
 * Manages the account master key. checkMasterKey returns the server's key, or else makes a random
 * 256-bit AES key, registers its hash through updateMasterKey and saves the key locally only after
 * that succeeds. Server calls go through KeyRepository wrapped in retryForException. The
 * companion's deriveKey and computeHash are stateless helpers that produce Base64 keys and hashes.
 */
package app.auth

import app.extensions.retryForException
import app.filter.ApiResult
import app.parent.repos.KeyRepository
import app.util.Base64Util
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.parent.data.requests.MasterKeyBackupBody
import com.evnevo.familykeeper.parent.data.requests.MasterKeyHashBody
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.MasterHashResponse
import app.logging.Logger2
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class UpdateKeyUtils @Inject constructor(val api: KeyRepository) {

    /**
     * Backs up the master key encrypted with a key derived from [password] and [salt]; emits the
     * server's answer once.
     */
    fun encryptMasterKey(salt: String, password: String): Flow<Any?> = flow {
        // The flow's own collector is handed over so EncryptMasterKeyFlow can emit into it; the
        // work reruns on every collection.
        EncryptMasterKeyFlow(this@UpdateKeyUtils, password, salt, this).run()
    }

    suspend fun backupEncryptedMasterKey(encryptedMasterKey: String, masterKeyPassKey: String): ApiResult<DoneResponse> {
        return retryForException(3, 1000) {
            api.backupEncryptedMasterKey(MasterKeyBackupBody(encryptedMasterKey, masterKeyPassKey))
        }
    }

    /**
     * A non-empty key from the server wins; generation happens only when it is null or empty.
     */
    suspend fun checkMasterKey(): ApiResult<String> {
        val masterKey = api.getMasterKey()
        return if (!masterKey.isNullOrEmpty()) {
            Logger2.log("Master key already exist", "ACCOUNT")
            ApiResult.SuccessResult(masterKey)
        } else {
            Logger2.log("No MasterKey generated before", "ACCOUNT")

            // 32 random bytes give a 256-bit AES key, which Base64 turns into a 44-character
            // string.
            val random = SecureRandom()
            val b = ByteArray(32)
            random.nextBytes(b)
            val secretKey = SecretKeySpec(b, "AES")
            val key = Base64Util.encode(secretKey.encoded)

            val hash = Base64Util.encode(Base64Util.xor(secretKey.encoded, secretKey.encoded))
            Logger2.log("New MasterKey hash:$hash", "ACCOUNT")

            val response = updateMasterKey(hash)
            // The key is stored only after the server accepted its hash, so a failed upload leaves
            // local storage untouched.
            if (response is ApiResult.SuccessResult) {
                api.storage.putString("MasterKeyCrossPlatform", key)
                api.storage.putBoolean("MasterKeyBackupAvailable", false)
                Logger2.log("Update MasterKey in local storage", "ACCOUNT")
            } else {
                Logger2.error("Error update MasterKey", "ACCOUNT")
            }
            response
        }
    }

    suspend fun updateMasterKey(hash: String): ApiResult<String> {
        val response = retryForException(3, 1000) {
            api.updateMasterKeyHash(MasterKeyHashBody(hash))
        }

        // A success result alone is not enough: done must be exactly true, and a null done counts
        // as failure.
        return if (response is ApiResult.SuccessResult && response.body.getDone() == true) {
            Logger2.log("Success update master key on server side", "ACCOUNT")
            // A missing version is stored as 0.
            api.storage.putInt(response.body.getVersion() ?: 0, "MasterKeyVersion")
            ApiResult.SuccessResult(hash)
        } else {
            ApiResult.FailureResult(ErrorResponse())
        }
    }

    companion object {

        fun deriveKey(password: String, salt: String): String {
            val factory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")

            // PBKDF2 with 65536 iterations and a 256-bit length yields 32 bytes, so the same
            // password and salt always give the same 44-character Base64 key.
            val keySpec = PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), 65536, 256)
            val derivedKey = factory.generateSecret(keySpec).encoded

            val key = SecretKeySpec(derivedKey, "AES")

            return Base64Util.encode(key.encoded)
        }


        fun computeHash(key: String): String {
            val decodedKey = Base64Util.decode(key)
            val secretKey = SecretKeySpec(decodedKey, 0, decodedKey.size, "AES")

            // The same transform as in checkMasterKey, so a stored Base64 key reproduces the hash
            // the server received; an empty decoded key makes SecretKeySpec throw
            // IllegalArgumentException.
            return Base64Util.encode(Base64Util.xor(secretKey.encoded, secretKey.encoded))
        }
    }
}
