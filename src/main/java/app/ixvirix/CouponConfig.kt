/*
 * Pairs a required coupon label with an optional header that may be null.
 */
package app.ixvirix

data class CouponConfig(
    val couponLabel: CouponLabel,
    val couponHeader: CouponHeader?,
)
