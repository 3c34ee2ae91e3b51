/*
 * Sorts AccumulatedOffensiveWord entries by detectionCount, highest first, because o2 is compared
 * before o1.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.domain.models.AccumulatedOffensiveWord

import java.util.Comparator

class OffensiveWordComparator : Comparator<AccumulatedOffensiveWord> {

    override fun compare(o1: AccumulatedOffensiveWord, o2: AccumulatedOffensiveWord): Int {
        return compareValues(o2.detectionCount, o1.detectionCount)
    }
}
