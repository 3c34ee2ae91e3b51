package app.locationhistory

/**
 * Values of the "position" extra in a result returned to the location history: the list of the
 * feature sheet to show next.
 */
object Keys {
    const val NAVIGATE_PLACES = 0
    const val NAVIGATE_GEOFENCES = 1
}
