/*
 * Orders places by their time field descending, so newest come first.
 */
package app.locationhistory

import com.evnevo.familykeeper.domain.models.Place

class PlaceTimeComparator : Comparator<Place> {
    override fun compare(p1:Place,p2:Place) = compareValues(p2.time, p1.time)
}
