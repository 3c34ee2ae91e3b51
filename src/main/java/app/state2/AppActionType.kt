package app.state2

/**
 * Action chosen for an app: set or remove its daily limit, or allow it.
 */
enum class AppActionType {
    SET_LIMIT,
    REMOVE_LIMIT,
    ALLOW
}
