/*
 * Holds the colours, texts and flags for one plan card, with its two price setups kept as a pair.
 */
package app.ixvirix

/**
 * Nothing in this class picks between the two price setups in the pair; both are stored side by
 * side.
 */
data class CardConfig(
    val priceConfigPair: Pair<CardPriceConfig, CardPriceConfig>,
    val selectMarkerColor: Int,
    val selectMarkerActiveColor: Int,
    val bgColor: Int,
    val activeColor: Int,
    val borderColor: Int,
    val borderActiveColor: Int,
    val popularBorder: Int,
    val popularActiveBorder: Int,
    val popularText: CharSequence,
    val popularBgColor: Int,
    val popularTextColor: Int,
    val isPopularAsHeader: Boolean,
    val isAnimated: Boolean,
)
