package com.evnevo.familykeeper.ui.custom

/**
 * Where CustomErrorEditTextView puts its end icon; the order matches the cs_icon_position values.
 */
enum class IconPosition {
    START,
    END,
    TOP,
    BOTTOM,
}
