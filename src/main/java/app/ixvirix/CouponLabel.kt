/*
 * Holds a coupon label's text, text colour, bold flag and underline flag.
 */
package app.ixvirix

data class CouponLabel(
    val text: String,
    val textColor: Int,
    val isBold: Boolean,
    val isUnderline: Boolean,
)
