/*
 * Rewrites each item of a sent batch in place, using the key of the EncryptedEventSender that
 * registered it through scheduleDecrypt.
 */
package app.analytics.events

import datareport.BatchCallback
import datareport.EventItem
import encryption.EncryptorHolder
import kotlin.jvm.internal.z_2
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject

class EventDecryptor(
    val encryptor: EncryptorHolder,
    val event: EncryptedEventSender
) : BatchCallback{

    override fun onBatchSent(batch: List<EventItem>) {

        batch.forEach {

            try {
                val jsEvent = JSONObject(it.payload)

                // Payloads shaped like encrypt's output have their "a" value run through z_2.j,
                // the EncryptorHolder and z_2.k in turn, and keep "v". Any other payload is
                // replaced whole by the EncryptorHolder's result. A payload that isn't JSON raises
                // JSONException, is logged and stays unchanged.
                if (jsEvent.has("v") && jsEvent.has("a")) {
                    val enc = jsEvent.getString("a")

                    val deciphered = z_2.j(enc, event.key)
                    val decrypted = encryptor.encrypt(deciphered)!!

                    val reciphered = z_2.k(decrypted, event.key)
                    jsEvent.put("a", reciphered)
                    it.payload = jsEvent.toString()
                } else {
                    it.payload = encryptor.encrypt(it.payload)
                }
            }
            catch (e:JSONException) {
                Logger.error("ANALYTICS", e)
            }
        }

    }
    override fun onBatchFailed(batch: List<EventItem>) {
    }


}
