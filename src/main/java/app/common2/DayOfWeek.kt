package app.common2

import app.resources.StringRes

/**
 * A day of a schedule, in the order the schedule lists them (index 0 is Monday). value is the day
 * code the server uses (0 is Sunday). labelRes is the full day name, labelResId the short one
 * used in day ranges such as "Mon-Wed".
 */
enum class DayOfWeek(val index: Int, val value: Int, val labelRes: Int, val labelResId: Int) {
    MONDAY(0, 1, StringRes.lbl_monday, StringRes.lbl_mon),
    TUESDAY(1, 2, StringRes.lbl_tuesday, StringRes.lbl_tue),
    WEDNESDAY(2, 3, StringRes.lbl_wednesday, StringRes.lbl_wed),
    THURSDAY(3, 4, StringRes.lbl_thursday, StringRes.lbl_thu),
    FRIDAY(4, 5, StringRes.lbl_friday, StringRes.lbl_fri),
    SATURDAY(5, 6, StringRes.lbl_saturday, StringRes.lbl_sat),
    SUNDAY(6, 0, StringRes.lbl_sunday, StringRes.lbl_sun)
}
