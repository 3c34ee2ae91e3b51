/*
 * Lets Java callers turn a hex string into bytes via hexToBytes.
 */
package app.util

import app.extensions.hexToBytes

object HexUtils {

    @JvmStatic
    fun decode(hex: String): ByteArray = hex.hexToBytes()
}
