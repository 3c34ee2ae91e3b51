/*
 * Event record with a fixed int timestamp and a replaceable string payload.
 */
package datareport;

public final class EventItem {
    public final int timestamp;
    public String payload;

    public EventItem(int timestamp, String payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
