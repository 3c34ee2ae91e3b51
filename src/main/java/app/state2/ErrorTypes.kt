package app.state2

/**
 * Error kinds carried by name in an error response.
 */
enum class ErrorTypes {
    PairingCrossPlatform
}
