/*
 * Decrypts the master key with a key derived from the master password and family id, checks the
 * result against an expected hash, and saves it to preferences only if the hashes match. Status is
 * set to Loading first and ends as Success or Error.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.auth.UpdateKeyUtils
import app.core.AesGcmCipher
import kotlinx.coroutines.CoroutineScope
import app.logging.Logger2
import app.util.Base64Util

internal class DecryptMasterKeyCoroutine(
    @JvmField
    val viewModel: EncryptMasterKeyViewModel,
    @JvmField
    val encryptedKey: String,
    @JvmField
    val expectedHash: String,
    @JvmField
    val masterPassword: String,
    @JvmField
    val familyId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.status.value = EncryptMasterKeyViewModel.State.LoadingState
        val success =
            if (encryptedKey.isNotEmpty() && expectedHash.isNotBlank()) {
                val prefs = viewModel.updateKeyUtils.api
                try {
                    val derivedKey =
                        UpdateKeyUtils.deriveKey(masterPassword, familyId)
                    val decrypted =
                        AesGcmCipher.decrypt(derivedKey, Base64Util.decode(encryptedKey))
                    val cleanKey = String(decrypted, Charsets.UTF_8)
                    // Only a key whose hash equals expectedHash is saved under
                    // MasterKeyCrossPlatform; a mismatch reports Error and writes nothing.
                    if (UpdateKeyUtils.computeHash(cleanKey) == expectedHash) {
                        prefs.prefs.putString("MasterKeyCrossPlatform", cleanKey)
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.logError("MASTER_KEY", e)
                    false
                }
            } else {
                false
            }

        if (!success) viewModel.status.value = EncryptMasterKeyViewModel.State.ErrorState
        else viewModel.status.value = EncryptMasterKeyViewModel.State.SuccessState
    }
}
