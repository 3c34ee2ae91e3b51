/*
 * Breaks ties in the usage ordering by app name, so apps with equal usage still get a stable
 * order. It delegates first to the injected statistics comparator and reads names only when that
 * returns 0.
 */
package app.parent.coroutines

import app.collections.CollectionUtils
import com.evnevo.familykeeper.parent.domain.models.Apps
import java.util.Locale

// Falls back to the lower-cased app name when usage is equal.
class AppsByNameComparator(private val statisticsComparator: AppsByStatisticsComparator) :
    Comparator<Apps> {
    override fun compare(o1: Apps, o2: Apps): Int {
        var compare = statisticsComparator.compare(o1, o2)
        if (compare == 0) {
            // The default locale is read on each call, so the tie-break order can change if the
            // device locale changes.
            val oName = o1.appInfo?.name?.lowercase(Locale.getDefault())
            val tName = o2.appInfo?.name?.lowercase(Locale.getDefault())
            compare = CollectionUtils.compare(oName, tName)
        }
        return compare
    }
}
