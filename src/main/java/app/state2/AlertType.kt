package app.state2

/**
 * Kind of a failed request an alert reports: the request threw, or the server refused it.
 */
enum class AlertType {
    EXCEPTION,
    FAILURE
}
