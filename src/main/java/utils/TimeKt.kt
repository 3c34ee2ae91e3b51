package utils

import java.util.TimeZone

/**
 * Splits a number of minutes into hours, minutes and the whole length in seconds; 90 gives
 * (1, 30, 5400).
 */
fun Int.hhmmss(): Triple<Int, Int, Int> = Triple(this / 60, this % 60, this * 60)

/**
 * Splits a number of seconds into hours, minutes and seconds; 3725 gives (1, 2, 5).
 */
fun Int.toTimeParts(): Triple<Int, Int, Int> = Triple(this / 3600, this % 3600 / 60, this % 60)

/** The id of the device's time zone, e.g. "Europe/Berlin". */
fun getCurrentTimeZone(): String = TimeZone.getDefault().id

/** The device's current offset from UTC in minutes, daylight saving included; 120 for UTC+2. */
fun tzo(): String = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000).toString()
