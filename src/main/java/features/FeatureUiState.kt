package features

/**
 * What the offensive-language card shows; FeatureMelreRixFragment.updateUiState makes the matching
 * container the only visible one.
 */
enum class FeatureUiState {
    NOT_PAIRED,
    PAIRED_NOT_PERMITTED,
    NO_SUBSCRIPTION,
    SHOW_NO_DATA,
    DATA_LOADING,
    DATA_AVAILABLE
}
