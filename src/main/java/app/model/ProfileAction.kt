package app.model

/**
 * What the parent picked in a child's action sheet: SHARE opens the profile for editing,
 * CONNECT_LINK starts pairing and DELETE removes the child.
 */
enum class ProfileAction {
    SHARE,
    CONNECT_LINK,
    DELETE
}
