package app.tracking

import app.analytics.events.EventStore
import app.logging.Logger
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Client of the event tracker. Each event becomes one row of the config's table: the store's
 * common parameters, then the event's fields, then the fields of its data object. The row goes
 * out as {"table", "data", "auth"}, auth being the HMAC-SHA256 of data under the store's key.
 * The tracker's address is the setting "tracker.baseUrl"; without it rows are only logged.
 */
class EventClient(val config: Config, private val store: EventStore) {

    class Config(val endpoint: String, val table: String, val debug: Boolean)

    fun send(event: Map<String, String>, data: JSONObject?) {
        val row = JSONObject()
        for ((key, value) in store.toMap()) {
            row.put(key.toString(), value)
        }
        for ((key, value) in event) {
            row.put(key, value)
        }
        data?.keys()?.forEach { key -> row.put(key, data.get(key)) }
        val rowJson = row.toString()
        if (config.debug) {
            Logger.debug("${config.endpoint}${config.table}: $rowJson", "ANALYTICS")
        }
        val address = System.getProperty("tracker.baseUrl") ?: return
        val message = JSONObject()
        message.put("table", config.table)
        message.put("data", rowJson)
        message.put("auth", hmacSha256(store.key, rowJson))
        executor.execute {
            try {
                val request = Request.Builder()
                    .url(address)
                    .post(message.toString().toRequestBody("application/json".toMediaType()))
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Logger.warn("Failed post to tracker. StatusCode: ${response.code}", "ANALYTICS")
                    }
                }
            } catch (e: Exception) {
                Logger.error("ANALYTICS", e)
            }
        }
    }

    private companion object {
        // One sender thread keeps the rows in the order they were sent.
        val executor = Executors.newSingleThreadExecutor()
        val httpClient = OkHttpClient()

        fun hmacSha256(key: String, message: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
            return mac.doFinal(message.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}
