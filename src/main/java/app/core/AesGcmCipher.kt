package app.core

import app.util.Base64Util
import app.logging.Logger2
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesGcmCipher {

    private const val IV_SIZE = 16
    private const val AES_ALGORITHM = "AES/GCM/NoPadding"

    /**
     * Encrypts a byte array using AES/GCM/NoPadding cipher with the specified key.
     * The random IV is written in front of the encrypted bytes.
     *
     * @param passwordBase64 The encoded key, decoded with [Base64Util.decode].
     * @param data The byte array to be encrypted.
     * @return The encrypted byte array, or an empty array on failure.
     */
    fun encrypt(passwordBase64: String, data: ByteArray): ByteArray {
        val key = Base64Util.decode(passwordBase64)
        var plainText: ByteArray = data
        if (data.isNotEmpty()) {
            try {
                val iv = ByteArray(IV_SIZE)
                val random = SecureRandom()
                random.nextBytes(iv)
                val secretKey = SecretKeySpec(key, "AES")
                val parameterSpec = IvParameterSpec(iv)
                val instance = Cipher.getInstance(AES_ALGORITHM)
                instance.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec)
                val doFinal = instance.doFinal(data)
                plainText = ByteArray(doFinal.size + IV_SIZE)
                System.arraycopy(iv, 0, plainText, 0, IV_SIZE)
                System.arraycopy(doFinal, 0, plainText, IV_SIZE, doFinal.size)
            } catch (exception: Exception) {
                Logger2.error("SECURE", exception)
                plainText = ByteArray(0)
            }
        }
        return plainText
    }


    /**
     * Decrypts a byte array using AES/GCM/NoPadding cipher with the specified key.
     * The first bytes of the input are used as the IV.
     *
     * @param passwordBase64 The encoded key, decoded with [Base64Util.decode].
     * @param cipherText The byte array to be decrypted.
     * @return The decrypted byte array, or an empty array on failure.
     */
    fun decrypt(passwordBase64: String, cipherText: ByteArray): ByteArray {
        val key = Base64Util.decode(passwordBase64)
        var result: ByteArray = cipherText
        if (cipherText.isNotEmpty()) {
            try {
                val iv = ByteArray(IV_SIZE)
                System.arraycopy(cipherText, 0, iv, 0, IV_SIZE)
                val encrypted = ByteArray(cipherText.size - IV_SIZE)
                System.arraycopy(cipherText, IV_SIZE, encrypted, 0, encrypted.size)
                val secretKey = SecretKeySpec(key, "AES")
                val parameterSpec = IvParameterSpec(iv)
                val instance = Cipher.getInstance(AES_ALGORITHM)
                instance.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec)
                result = instance.doFinal(encrypted)
            } catch (exception: Exception) {
                Logger2.error("SECURE", exception)
                result = ByteArray(0)
            }
        }
        return result
    }
}
