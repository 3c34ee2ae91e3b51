/*
 * Turns an analytics event into an envelope and hands it to the dispatcher from EventSender: send
 * calls encrypt, which passes the event's text and key to z_2.k. scheduleDecrypt registers an
 * EventDecryptor that shares this sender's key.
 */
package app.analytics.events

import android.text.TextUtils
import datareport.DataReporter
import encryption.EncryptorHolder
import kotlin.jvm.internal.z_2
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject

class EncryptedEventSender(
    dataReporter: DataReporter,
    val key:String,
    val version : Int
): EventSender(dataReporter) {

    /**
     * A null result from encrypt is logged rather than thrown, and nothing is dispatched.
     */
    override fun send(eventJson: JSONObject) {
        val encrypted = encrypt(eventJson)
        if (encrypted != null) {
            dispatcher.handleResponse(encrypted)
        } else {
            Logger.error("ANALYTICS", NullPointerException("Error try to send null event"))
        }
    }

    fun scheduleDecrypt(encryptor:EncryptorHolder){
        dispatcher.register(dispatcher.deviceId, EventDecryptor(encryptor, this))
    }


    /**
     * The caller's object is changed in place, since "enc": true is added before serializing. With
     * version 3 the result is {"v":3,"a":...}. Null comes back on an empty result or a
     * JSONException.
     */
    fun encrypt(json: JSONObject): JSONObject? {

        try {
            json.put("enc", true)
            val enc = z_2.k(json.toString(), key)
            if (!TextUtils.isEmpty(enc)) {
                val obj = JSONObject()
                obj.put("v", version)
                obj.put("a", enc)
                return obj
            }
        }
        catch (e:JSONException) {
            Logger.error("ANALYTICS", e)
        }

        return null
    }


}
