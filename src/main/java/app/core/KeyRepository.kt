package app.core

import app.util.Base64Util

/**
 * Local side of key handling: the family master key kept in [prefs] under
 * "MasterKeyCrossPlatform" (standard Base64), and decryption of values sealed with it.
 */
open class KeyRepository(val prefs: SharedPreferencesStore) {

    /** The same store, under the names callers read it by. */
    val storage: SharedPreferencesStore
        get() = prefs

    val preferences: SharedPreferencesStore
        get() = prefs

    /** The master key; empty until one is generated or restored. */
    @get:JvmName("masterKeyValue")
    val masterKey: String
        get() = prefs.getString("MasterKeyCrossPlatform")

    fun getMasterKey(): String = masterKey

    fun getKey(): String = masterKey

    /**
     * Opens a Base64 value sealed with the master key by [AesGcmCipher] and returns its UTF-8
     * text.
     */
    fun decrypt(encrypted: String): String =
        String(AesGcmCipher.decrypt(masterKey, Base64Util.decode(encrypted)), Charsets.UTF_8)

    /** Seals UTF-8 text with the master key by [AesGcmCipher]; the inverse of [decrypt]. */
    fun encrypt(plain: String): String =
        Base64Util.encode(AesGcmCipher.encrypt(masterKey, plain.toByteArray(Charsets.UTF_8)))
}
