package app.model

import gh.d0_2
import gh.y_2

/**
 * Both sides are nullable, so a pair may carry only one value or none.
 */
class DetectionPair(
    val left: y_2?,
    val right: d0_2?,
)
