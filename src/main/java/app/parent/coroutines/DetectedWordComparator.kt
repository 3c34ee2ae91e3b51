/*
 * Orders DetectedWord items by count, highest first, because o2 is compared before o1.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.data.responses.DetectedWord

import java.util.Comparator

class DetectedWordComparator : Comparator<DetectedWord> {

    override fun compare(o1: DetectedWord, o2: DetectedWord): Int {
        return compareValues(o2.count, o1.count)
    }
}
