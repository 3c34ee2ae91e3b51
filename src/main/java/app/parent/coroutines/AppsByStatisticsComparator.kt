/*
 * Sorts apps in descending order of totalTimeUsedToday. The second app's value is passed first,
 * which reverses CollectionUtils' natural order.
 */
package app.parent.coroutines

import app.collections.CollectionUtils
import com.evnevo.familykeeper.parent.domain.models.Apps

// Orders apps by today's usage, highest first.
class AppsByStatisticsComparator : Comparator<Apps> {
    override fun compare(o1: Apps, o2: Apps): Int {
        return CollectionUtils.compare(
            o2.statistics?.totalTimeUsedToday,
            o1.statistics?.totalTimeUsedToday
        )
    }
}
