package app.state2

/**
 * Icon tapped on an app row.
 */
enum class AppAction {
    BLOCK,
    ALERT,
    EDIT
}
