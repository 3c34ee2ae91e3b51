package app.state2

/**
 * Feature an activity or notification belongs to; code is the number the server sends for it, as
 * in the activity feed (1 location, 2 screen time, 3 offensive language, 5 web protection).
 */
enum class ActivityType(val code: Int) {
    LOCATION(1),
    SCREEN_TIME(2),
    OFFENSIVE_LANGUAGE(3),
    WEB_PROTECTION(5)
}
