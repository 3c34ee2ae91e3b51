package app.locationhistory

/**
 * Requests to the location feature sheet, passed through the state of its shared view model.
 */
object UiStates {
    const val openPlaces = "open_places"
    const val openGeofences = "open_geofences"
}
