package app.ixvirix

import com.android.billingclient.api.ProductDetails
import java.util.Currency

/**
 * One subscription offer shown on a card: prices in micros, priceSign/introSign are the
 * formatted prices and offerTag holds the base phase's currency code.
 */
data class IxviRixOffer(
    val details: ProductDetails,
    val offerToken: String,
    val priceMicros: Long,
    val priceSign: String,
    val introPriceMicros: Long,
    val introSign: String,
    val period: String,
    val offerTag: String
) {
    val productDetails: ProductDetails
        get() = details

    val productId: String
        get() = details.productId

    fun currencySymbol(): String = Currency.getInstance(offerTag).symbol
}
