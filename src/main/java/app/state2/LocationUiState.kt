package app.state2

/**
 * Style of a message shown to the user (snackbar or alert).
 */
enum class LocationUiState {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
    FAILURE,
    EXCEPTION,
    SIGN_IN_ERROR
}
