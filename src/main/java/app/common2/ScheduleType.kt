package app.common2

/**
 * How a schedule repeats. value is the type code the server uses: 1 every day, 2 custom days.
 */
enum class ScheduleType(val value: Int) {
    NO_SCHEDULE(0),
    EVERYDAY(1),
    CUSTOM(2)
}
