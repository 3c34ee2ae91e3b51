package app.state2

/**
 * Style of a snackbar; the LOCATION_ ones are those of the location history screen.
 */
enum class SnackbarType {
    WARNING,
    ERROR,
    FAILURE,
    EXCEPTION,
    LOCATION_SNACKBAR_FAILED,
    LOCATION_SNACKBAR_EXCEPTION
}
