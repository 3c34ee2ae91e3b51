/*
 * Backs up the master key to the server. The key is encrypted with AES-GCM under a key derived
 * from the password and salt, then Base64-encoded and sent with a hash of the master key. The
 * backup call's result is emitted to the given collector.
 */
package app.auth

import app.core.AesGcmCipher
import app.util.Base64Util
import kotlinx.coroutines.flow.FlowCollector

class EncryptMasterKeyFlow(
    private val sessionRepository: UpdateKeyUtils,
    private val password: String,
    private val salt: String,
    private val scope: FlowCollector<Any?>
) {
    suspend fun run() {
        val derivedKey = UpdateKeyUtils.deriveKey(password, salt)
        val dataString = sessionRepository.api.getMasterKey()
        val masterKeyPassKey = UpdateKeyUtils.computeHash(dataString)
        // getMasterKey is called a second time here, and the hash above uses the first result.
        val dataBytes = sessionRepository.api.getMasterKey().toByteArray(Charsets.UTF_8)

        val encryptedMasterKey = Base64Util.encode(
            AesGcmCipher.encrypt(derivedKey, dataBytes)
        )

        scope.emit(
            sessionRepository.backupEncryptedMasterKey(
                encryptedMasterKey = encryptedMasterKey,
                masterKeyPassKey = masterKeyPassKey
            )
        )
    }
}
