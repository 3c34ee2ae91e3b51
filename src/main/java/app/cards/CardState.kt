package app.cards

/**
 * Which card a feature card on the home screen shows.
 */
enum class CardState {
    DATA_LOADING,
    NO_DATA_CARD,
    FEATURES_CARD
}
