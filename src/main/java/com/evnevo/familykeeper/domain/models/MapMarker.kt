package com.evnevo.familykeeper.domain.models

import com.google.android.gms.maps.model.LatLng

/**
 * A pin on the places map: its title and position.
 */
data class MapMarker(
    val title: String,
    val latLng: LatLng
)
