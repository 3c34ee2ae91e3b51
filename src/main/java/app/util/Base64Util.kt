package app.util

import android.util.Base64
import com.evnevo.familykeeper.domain.models.ExceptionResponse
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Base64Util {

    /** Base64 without line breaks. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** The UTF-8 bytes of [text] in Base64 without line breaks. */
    @JvmStatic
    fun encode(text: String): String = encode(text.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.DEFAULT)

    /** The HMAC-SHA256 of [data] keyed by [key]. */
    @JvmStatic
    fun xor(data: ByteArray, key: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)

    @JvmStatic
    fun toBody(error: Throwable): ExceptionResponse = error.toApiError()

    @JvmStatic
    fun errorMessage(error: Throwable): ExceptionResponse = error.toApiError()

    @JvmStatic
    fun toErrorBody(error: Throwable): ExceptionResponse = error.toApiError()
}
