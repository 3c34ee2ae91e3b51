/*
 * Holds a coupon header's text, text colour, bold flag and background colour.
 */
package app.ixvirix

data class CouponHeader(
    val text: String,
    val textColor: Int,
    val isBold: Boolean,
    val bgColor: Int,
)
