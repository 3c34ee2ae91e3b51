/*
 * Supplies url and region by XORing each hex-encoded byte array with its own hex-encoded key, one
 * byte at a time, and reading the result as a UTF-8 string. Both values are recomputed on every
 * read.
 */
package app.common

import app.analytics.events.RegionalEventStore
import app.core.SharedPreferencesStore
import app.extensions.hexToBytes

class SecretKeyProvider(prefs: SharedPreferencesStore) :
    BaseAnalyticsDataProvider(prefs), RegionalEventStore {
    override val url: String get() {
        return xor1("1379E60BFA04E30700E2EAB6646055B5B1E492FCA32DBA99425CA9AEAEC8C988".hexToBytes())
    }

    override val region: String get() {
        return xor2("525DAF3E42903934E2777CBF9491DCDFD1A6C9DEE399EF1F7A590BA2A514".hexToBytes())
    }

    private fun xor1(input: ByteArray): String {
        val key = "751FD53ACD66823266D5DA87050466D781DCA5C9951F8DAC7A3E9D98CDFEACBF".hexToBytes()
        val output = ByteArray(input.size)
        // The loop indexes key by the input's index, so each key must be at least as long as its
        // input.
        for (i in input.indices) {
            output[i] = (input[i].toInt() xor key[i].toInt()).toByte()
        }
        return String(output)
    }

    private fun xor2(input: ByteArray): String {
        val key = "3A29DB4E31AA161B921652CDF8F8B2B9A3C7BABB91EF867C1F2A25C1CA79".hexToBytes()
        val output = ByteArray(input.size)
        for (i in input.indices) {
            output[i] = (input[i].toInt() xor key[i].toInt()).toByte()
        }
        return String(output)
    }
}
