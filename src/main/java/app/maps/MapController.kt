package app.maps

import com.google.android.gms.maps.GoogleMap

/**
 * The map handed to MapsFragment.mapCallback once it is ready.
 */
typealias MapController = GoogleMap
