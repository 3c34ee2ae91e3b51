/*
 * Pairs the screen config with a coupon code that may be null.
 */
package app.ixvirix

data class IxviRixUiData(
    val ixviRixConfig: IxviRixConfig,
    val couponCode: String?,
)
