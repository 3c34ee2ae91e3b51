/*
 * Holds text and colour pairs for a card's price, old price, subtitle, period and period label,
 * plus one old-price flag.
 */
package app.ixvirix

data class CardPriceConfig(
    val priceText: CharSequence,
    val priceColor: Int,
    val oldPriceText: CharSequence,
    val oldPriceColor: Int,
    val isOldPriceCross: Boolean,

    val subtitleText: CharSequence,
    val subtitleColor: Int,
    val periodText: CharSequence,
    val periodColor: Int,
    val periodLblText: CharSequence,
    val periodLblColor: Int,
)
