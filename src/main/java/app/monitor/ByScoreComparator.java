/*
 * Orders InAppMessage objects by ascending score: 0.2 against 0.5 returns -1, so 0.2 comes first,
 * and equal scores return 0.
 */
package app.monitor;

import java.util.Comparator;

public final class ByScoreComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        InAppMessage inAppMessage = (InAppMessage) obj;
        InAppMessage inAppMessage2 = (InAppMessage) obj2;
        double d = inAppMessage.score;
        double d2 = inAppMessage2.score;
        if (d < d2) {
            return -1;
        }
        return d == d2 ? 0 : 1;
    }
}
