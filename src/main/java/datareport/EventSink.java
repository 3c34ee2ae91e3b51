/*
 * Receiver contract: registration with a decryptor, response handling and device ID lookup.
 */
package datareport;

import app.analytics.events.EventDecryptor;

import org.json.JSONObject;

public interface EventSink {

    void register(String description, EventDecryptor decryptor);

    void handleResponse(JSONObject response);

    String getDeviceId();

}
