package app.state2

/**
 * How the parent signed in. The session stores the constant's name.
 */
enum class LoginType {
    EMAIL,
    GOOGLE,
    FACEBOOK
}
