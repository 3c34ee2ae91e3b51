package app.time

/**
 * [seconds] as "HH:MM:SS", hours not limited to 24, e.g. 5400 gives "01:30:00".
 */
fun formatDuration(seconds: Int): String =
    "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
