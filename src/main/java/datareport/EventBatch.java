/*
 * Immutable pairing of a batch name with its list of event items.
 */
package datareport;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {
    public final String name;
    public final List<EventItem> items;

    public EventBatch(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
