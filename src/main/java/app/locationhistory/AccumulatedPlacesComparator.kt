/*
 * Orders accumulated places by duration, longest first.
 */
package app.locationhistory

import com.evnevo.familykeeper.parent.domain.models.AccumulatedPlaces
import java.util.Comparator

class AccumulatedPlacesComparator : Comparator<AccumulatedPlaces> {

    override fun compare(
            o1: AccumulatedPlaces,
            o2: AccumulatedPlaces
    ): Int {
        // The arguments are swapped so that larger durations sort earlier, so 30 comes before 10.
        return compareValues(o2.duration, o1.duration)
    }
}
