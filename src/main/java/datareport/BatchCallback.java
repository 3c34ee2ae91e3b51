/*
 * Callback for the outcome of sending a batch of event items.
 */
package datareport;

import java.util.List;

public interface BatchCallback {
    void onBatchSent(List items);
    void onBatchFailed(List<EventItem> items);
}
