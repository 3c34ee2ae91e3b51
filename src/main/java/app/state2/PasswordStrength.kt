package app.state2

import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * State of a password field. level is the number of filled strength segments (0 to 4) and
 * colorRes their colour; messageRes is the strength text, null when the state has none.
 */
enum class PasswordStrength(val level: Int, val colorRes: Int, val messageRes: Int?, private val iconRes: Int) {
    EMPTY(0, R.color.light_gray_40, null, 0),
    WEAK(1, R.color.error, R.string.lbl_password_very_weak, R.drawable.ic_alert),
    MEDIUM(2, R.color.orange_90, R.string.lbl_password_weak, R.drawable.ic_alert),
    GOOD(3, R.color.green, R.string.lbl_password_safe, R.drawable.ic_safe_password),
    STRONG(4, R.color.green_120, R.string.lbl_password_very_safe, R.drawable.ic_safe_password),
    RESET(0, R.color.light_gray_40, null, 0),
    EDITING(0, R.color.light_gray_40, null, 0),
    INVALID_ON_EMPTY(0, R.color.light_gray_40, null, 0),
    INVALID_ON_TYPING(0, R.color.light_gray_40, null, 0),
    CLEARED_FOR_NAV(0, R.color.light_gray_40, null, 0);

    /** The strength text, or -1 when there is none. */
    fun hintResId(): Int = messageRes ?: -1

    /** The icon beside the strength text, or 0 when there is none. */
    fun iconResId(): Int = iconRes
}
