package model

/**
 * What the location feature screen shows for the selected child.
 */
enum class LocationUiState {
    DATA_LOADING,
    NO_SUBSCRIPTION,
    NOT_PAIRED,
    PAIRED_NOT_PERMITTED,
    SUBSCRIPTION_PAID_AND_GRANTED,
    DATA_PRESENT
}
