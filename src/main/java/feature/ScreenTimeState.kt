package feature

/**
 * What the screen-time card shows; FeatureScreenTimeFragment.showState makes the matching
 * container the only visible one.
 */
enum class ScreenTimeState {
    NOT_PAIRED,
    PAIRED_NOT_PERMITTED,
    NO_SUBSCRIPTION,
    NO_DATA,
    DATA_LOADING,
    DATA_LOADED
}
