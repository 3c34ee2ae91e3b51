package app.state

/**
 * What a child's feature card shows; ChildStatusFragment.updateScreenState shows the matching panel
 * and the primary action follows it.
 */
enum class ScreenState {
    DATA_LOADING,
    NO_SUBSCRIPTION,
    NOT_PAIRED,
    PAIRED_NOT_PERMITTED,
    PRE_SETUP,
    POST_SETUP
}
